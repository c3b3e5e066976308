/*
 * Joins Resolver, Identifiable and ValueObject, and redeclares equals and hashCode.
 */
package welsara;

interface Handler extends Resolver, Identifiable, ValueObject {
   @Override
   boolean equals(Object other);

   @Override
   int hashCode();
}
