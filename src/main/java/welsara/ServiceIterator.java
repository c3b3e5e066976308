/*
 * ServiceIterator wraps a ServiceLoader iterator and buffers one lookahead element in pending.
 * This makes hasNext repeatable and lets next hand out exactly one element per call. It can skip
 * services that fail to load because of a SecurityException, but only when the shared
 * LoginListener counter is nonzero; each constructor call made without a current Dispatcher raises
 * that counter.
 */
package welsara;

import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.ServiceConfigurationError;
import java.util.ServiceLoader;

/**
 * Iterator over the services that {@link java.util.ServiceLoader} finds for a type.
 */
public final class ServiceIterator implements Iterator {
   private final Iterator delegate;
   private Object pending;
   private final Class serviceType;

   private final boolean advance() {
      // The counter is read once per call, so changes made during the loop do not affect which
      // errors are skipped.
      int counter = LoginListener.getCounter();
      while (this.pending == null) {
         try {
            if (!this.delegate.hasNext()) {
               return false;
            }

            this.pending = this.delegate.next();
         } catch (ServiceConfigurationError e) {
            // Other load errors, or any error while the counter is zero, propagate to the caller.
            if (!(e.getCause() instanceof SecurityException) || counter == 0) {
               throw e;
            }
         }
      }

      return true;
   }

   public boolean hasNext() {
      return this.advance();
   }

   public void remove() {
      throw new UnsupportedOperationException("service=" + this.serviceType.getName());
   }

   public Object next() {
      if (!this.advance()) {
         throw new NoSuchElementException("No more elements for service " + this.serviceType.getName());
      } else {
         Object result = this.pending;
         // Clearing pending forces the next advance to fetch a fresh element.
         this.pending = null;
         return result;
      }
   }

   public ServiceIterator(Class serviceType) {
      this(serviceType, ClassLoader.getSystemClassLoader());
   }

   public ServiceIterator(Class serviceType, ClassLoader loader) {
      int counter = LoginListener.getCounter();
      this.serviceType = serviceType;
      this.delegate = ServiceLoader.load(serviceType, loader).iterator();
      this.pending = null;
      if (Dispatcher.current() == null) {
         ++counter;
         LoginListener.setCounter(counter);
      }
   }
}
