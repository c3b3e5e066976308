/*
 * Turns type information into resolvers, handlers and names. The factory methods build an Adapter
 * for a class and key or a ClassHandler for a result type, or hand back a ReflectiveBinding typed
 * as a Binding. Each returns null when guard is set, and createResolver also needs
 * Checks.getFlags() to be non-null. resolveName and extractTypeName recover a type's name from the
 * first generic interface of a TypeToken's runtime class. They remove a leading part when the name
 * starts with the first of two strings set up at class initialisation.
 */
package welsara;

final class TypeResolver {
   private static final String EMPTY;
   /**
    * Holds two strings. The first is the prefix looked for, and the length of the second sets how
    * many characters are cut off.
    */
   private static String[] lookupNames;
   protected static int state;
   protected static boolean guard;

   private static final void initLookupNames() {
      boolean blocked = guard;
      if (!blocked) {
         lookupNames = new String[]{StringCodec.decode("", 50986940), StringCodec.decode("", -307730592)};
         if (!blocked) {
            return;
         }
      }

   }

   /**
    * Returns the same object, only typed as Binding.
    */
   public Binding adaptTarget(ReflectiveBinding target) {
      boolean blocked = guard;
      return !blocked && !blocked ? target : null;
   }

   public TypeResolver() {
   }

   public Resolver createResolver(Class type, String key) {
      int[] flags = Checks.getFlags();
      boolean blocked = guard;
      return flags != null && !blocked && !blocked ? new Adapter(type, key) : null;
   }

   /**
    * Casts typeRef to TypeToken, so any other AbstractCondition throws ClassCastException, and
    * then delegates to extractTypeName.
    */
   @SinceVersion(version = "1.1"
   )
   public String resolveName(AbstractCondition typeRef) {
      int[] flags = Checks.getFlags();
      boolean blocked = guard;
      return flags != null && !blocked && !blocked ? this.extractTypeName((TypeToken)typeRef) : null;
   }

   public Handler createHandler(Class resultType) {
      boolean blocked = guard;
      return !blocked && !blocked ? new ClassHandler(resultType) : null;
   }

   @SinceVersion(version = "1.3"
   )
   public String extractTypeName(TypeToken type) {
      int[] flags = Checks.getFlags();
      boolean blocked = guard;
      if (flags != null && !blocked) {
         int state = TypeResolver.state;
         if (!blocked && !blocked) {
            // getGenericInterfaces()[0] throws ArrayIndexOutOfBoundsException for a class that
            // implements no interface. For a parameterized interface, toString includes the type
            // arguments in angle brackets; for a plain interface it gives the Class.toString form,
            // prefixed with the word interface.
            String name = type.getClass().getGenericInterfaces()[0].toString();
            if (!blocked) {
               stateCheck: {
                  // Any state from 1 to 4 yields null; other values go on to the name check.
                  if (state != 0) {
                     if (!blocked && !blocked) {
                        pending: {
                           // Cases 2 and 4 leave pending into a loop that returns null only when
                           // blocked is true. Case 3 leaves the switch and reaches the same loop
                           // after two blocked checks. Case 1 loops on its own. Other values leave
                           // stateCheck for the name check.
                           switch (state) {
                              case 0:
                                 if (!blocked) {
                                    if (!blocked) {
                                       break;
                                    }
                                 }
                                 return null;
                              case 1:
                                 while (!blocked) {
                                    if (blocked) {
                                       return null;
                                    }
                                 }
                                 return null;
                              case 2:
                                 break pending;
                              case 3:
                                 break;
                              case 4:
                                 if (!blocked) {
                                    if (!blocked) {
                                       break pending;
                                    }
                                 }
                                 return null;
                              default:
                                 break stateCheck;
                           }

                           if (blocked) {
                              return null;
                           }

                           if (blocked) {
                              return null;
                           }
                        }

                        while (!blocked) {
                           if (blocked) {
                              return null;
                           }
                        }
                     }

                     return null;
                  }
               }

               if (!blocked && !blocked) {
                  // When the name starts with the first entry, substring removes as many leading
                  // characters as the second entry has. For example, a second entry of length 5
                  // turns a 12-character name into its last 7 characters.
                  if (name.startsWith(lookupNames[0])) {
                     if (!blocked) {
                        return name.substring(lookupNames[1].length());
                     }
                  } else if (!blocked) {
                     // Names without the prefix are returned whole.
                     return name;
                  }
               }
            }
         }
      }

      return null;
   }

   static {
      EMPTY = "";
      // Runs during class initialisation, so lookupNames is set before any instance method can
      // read it. If guard is already true at that point, the array stays null.
      initLookupNames();
   }
}
