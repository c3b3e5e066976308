package welsara;

public final class DeferredServiceCall implements Runnable {
   protected final BaseTask plugin;
   protected final CommandTextHandler request;

   public DeferredServiceCall(BaseTask plugin, CommandTextHandler request) {
      this.plugin = plugin;
      this.request = request;
   }

   @Override
   public final void run() {
      CompiledLambda listener = this.plugin.getContainer().getService(CompiledLambda.class);
      listener.apply(this.request);
   }
}
