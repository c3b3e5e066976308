package welsara;

final class NumberPattern {
   static final RegexHolder regex = new RegexHolder("[\\x00-\\x20]*[+-]?(NaN|Infinity|((\\d+\\.?\\d*|\\.\\d+)([eE][+-]?\\d+)?)[fFdD]?)[\\x00-\\x20]*");

   private NumberPattern() {
   }
}
