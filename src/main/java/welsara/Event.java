package welsara;

// Kotlin's one-argument function: each implementation overrides one of these names; the others reach it.
interface Event extends kotlin.jvm.functions.Function1<Object, Object> {
   @Override
   default Object invoke(Object value) {
      return this.apply(value);
   }

   default Object apply(Object value) {
      return this.execute(value);
   }

   default Object execute(Object value) {
      return this.dispatch(value);
   }

   default Object dispatch(Object value) {
      return this.handle(value);
   }

   default Object handle(Object value) {
      return this.invoke(value);
   }
}
