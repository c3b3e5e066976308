package welsara;

abstract class BaseRegistry extends WrappedException {
   BaseRegistry() {
      super(Message.playerNotFound);
   }
}
