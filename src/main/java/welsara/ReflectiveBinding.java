/*
 * Adapts a reflectively located member, given by receiver, owner class, name and signature, to the
 * Binding interface. createDelegate resolves the delegate through PropertyLookup, getSink forwards
 * to the active delegate, and execute hands its value to the subclass's transform. Each of these
 * first checks that Checks.current() is non-null and that the static disabled flag is false, and
 * returns null otherwise.
 */
package welsara;

abstract class ReflectiveBinding extends ReflectiveMemberWrapper implements Binding {

   protected static int state;
   protected static boolean disabled;

   @Override
   protected NamedCallable createDelegate() {
      int[] guard = Checks.current();
      // The delegate comes from PropertyLookup.resolve given this binding; with a null guard or
      // disabled set, no delegate is made and null is returned.
      if (guard != null && !disabled) {
         return !disabled
            ? PropertyLookup.resolve(this)
            : (NamedCallable)null;
      } else {
         return null;
      }
   }

   @Override
   public SourceInfo getSink() {
      int[] guard = Checks.current();
      SourceInfo sink;
      if (guard != null && !disabled && !disabled) {
         // The active delegate is cast to Binding, so whatever getActiveDelegate returns must
         // implement Binding or this call throws ClassCastException.
         sink = ((Binding)this.getActiveDelegate()).getSink();
      } else {
         sink = null;
      }

      return sink;
   }

   public ReflectiveBinding() {
      super();
      int[] guard = Checks.current();
      // With the static state at zero, construction ends right after super; a state of 1 or 2
      // enters the step loop below, and any other value leaves the block at once.
      int state = ReflectiveBinding.state;
      stall: {
         if (state != 0) {
            int step;
            switch (state) {
               case 0:
                  step = 0;
                  break;
               case 1:
                  step = 1;
                  break;
               case 2:
                  step = 2;
                  break;
               default:
                  break stall;
            }

            // never leaves once entered
            while (true) {
               switch (step) {
                  case 0:
                     {
                        step = 1;
                        continue;
                     }
                  case 1:
                     {
                        if (guard == null) {
                           step = 2;
                           continue;
                        }
                        step = 0;
                        continue;
                     }
                  default:
                     {
                        step = 0;
                        continue;
                     }
               }
            }
         }
      }
   }

   public abstract Object transform(Object value);

   @Override
   public Object execute(Object value) {
      int[] guard = Checks.current();
      Object result;
      if (guard != null && !disabled && !disabled) {
         result = this.transform(value);
      } else {
         result = null;
      }

      return result;
   }

   @Since(
      value = "1.4"
   )
   public ReflectiveBinding(Object extensionReceiver, Class methodOwner, String methodName, String methodSignature, int flags) {
      // Only bit 0 of flags is passed on, as a boolean: flags 3 gives true and flags 2 gives
      // false.
      super(extensionReceiver, methodOwner, methodName, methodSignature, (flags & 1) == 1);
      int state = ReflectiveBinding.state;
      // A zero state skips this block; states 1 and 2 both reach the loop below, and any other
      // value returns from the constructor.
      if (state != 0) {
         switch (state) {
            case 0:
               break;
            case 1:
               {
               }
            case 2:
               {
                  break;
               }
            default:
               return;
         }

         // never leaves once entered
         while (true) {
         }
      }
   }
}
