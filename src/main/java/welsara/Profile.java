package welsara;

import java.util.UUID;

/**
 * A player's name and UUID as the profile lookups give them.
 */
final class Profile {
   private final String name;
   private final UUID uuid;

   Profile(String name, UUID uuid) {
      this.name = name;
      this.uuid = uuid;
   }

   public String getName() {
      return this.name;
   }

   public UUID getUuid() {
      return this.uuid;
   }

   public String name() {
      return this.name;
   }

   public UUID uuid() {
      return this.uuid;
   }

   /**
    * The shared profile stands for "not found".
    */
   public boolean isDefault() {
      return this == SharedProfileHolder.getSharedProfile();
   }
}
