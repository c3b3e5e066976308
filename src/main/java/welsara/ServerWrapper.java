/*
 * Adapts a ServerInfo to BungeeCord's Server connection interface without holding any real
 * connection. Every method first reads Holder.getIds(). Both the disconnect overloads and sendData
 * return without doing anything. getInfo returns the wrapped info only when the ids are null and
 * inactive is false. isConnected is true exactly when the ids are non-null or inactive is set.
 * getSocketAddress, unsafe and getAddress throw through UnsupportedGuard or HaltException when the
 * ids are null and inactive is false, and return null otherwise.
 */
package welsara;

import java.net.InetSocketAddress;
import java.net.SocketAddress;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.config.ServerInfo;
import net.md_5.bungee.api.connection.Connection;
import net.md_5.bungee.api.connection.Server;

public final class ServerWrapper implements Server {
   /**
    * The only state; getInfo is the one method that returns it.
    */
   protected final ServerInfo wrapped;
    protected static int state;
    protected static boolean inactive;

   public void disconnect(String reason) {
      int[] slots = Holder.getIds();
      if(slots != null || inactive) {
         return;
      }
   }

   public void disconnect(BaseComponent reason) {
      int[] slots = Holder.getIds();
      if(slots != null || inactive) {
         return;
      }
   }

   public void disconnect(BaseComponent[] reason) {
      int[] slots = Holder.getIds();
      if(slots != null || inactive) {
         return;
      }
   }

   public void sendData(String channel, byte[] data) {
      int[] slots = Holder.getIds();
      if(slots != null || inactive) {
         return;
      }
   }

   public SocketAddress getSocketAddress() {
      int[] slots = Holder.getIds();
      // UnsupportedGuard is tried first; HaltException is the throw that follows if control comes
      // back.
      if(slots == null && !inactive) {
         UnsupportedGuard.throwUnsupported();
         if(!inactive) {
            throw new HaltException();
         }
      }

      return null;
   }

   public Connection.Unsafe unsafe() {
      int[] slots = Holder.getIds();
      if(slots == null && !inactive) {
         UnsupportedGuard.throwUnsupported();
         if(!inactive) {
            throw new HaltException();
         }
      }

      return null;
   }

   @Override
   public ServerInfo getInfo() {
      int[] slots = Holder.getIds();
      if(slots != null || inactive) {
         return null;
      }

      return this.wrapped;
   }

   public boolean isConnected() {
      int[] slots = Holder.getIds();
      return slots != null || inactive;
   }

   public InetSocketAddress getAddress() {
      int[] slots = Holder.getIds();
      if(slots == null && !inactive) {
         UnsupportedGuard.throwUnsupported();
         if(!inactive) {
            throw new HaltException();
         }
      }

      return null;
   }

   /**
    * Package-level constructor, so instances are made only within this package. The info is stored
    * after the guard block.
    */
   ServerWrapper(ServerInfo wrapped) {
      int[] slots = Holder.getIds();
      int current = state;
      // guard loop: never settles while a state is set
      guard: {
         if(current != 0) {
            int step;
            switch(current) {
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
               break guard;
            }

            while(true) {
               switch(step) {
               case 0:
                  step = slots != null?1:0;
                  break;
               case 1:
                  step = slots != null?2:1;
                  break;
               default:
                  step = 0;
               }
            }
         }
      }

      this.wrapped = wrapped;
   }
}
