package welsara;

abstract class BaseRegistry extends WrappedException {
   BaseRegistry() {
      super(Messages2.playerNotFound);
   }
}
