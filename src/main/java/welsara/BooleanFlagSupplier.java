package welsara;

public final class BooleanFlagSupplier extends AbstractCondition implements Supplier {
   protected final boolean negated;
   protected static int mode;
   protected static boolean guard;

   public BooleanFlagSupplier(boolean negated) {
      super(0);
      this.negated = negated;
   }

   public final boolean isEnabled() {
      if (!Environment.isBlocked() && !guard) {
         if (!guard && !guard) {
            if (!this.negated) {
               if (!guard) {
                  return true;
               }
            } else if (!guard) {
               return false;
            }
         }
      }

      return true;
   }

   @Override
   public Object initLabels() {
      return !Environment.isBlocked() && !guard ? this.isEnabled() : null;
   }
}
