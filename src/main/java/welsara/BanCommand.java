/*
 * Bans a player named in the command arguments. Flag arguments can change the silent and
 * super-silent modes, the executor name shown and the executor id. The first remaining argument is
 * the target and the rest are joined into the reason. An online target gets a stored, kicked ban.
 * For an offline target, a record is built and checked for exemption, and then the command either
 * queues a networked ban or reports that the player is not found. execute keeps one database
 * session in the config service's per-thread holder for the whole run and closes it on every exit.
 * Each refusal is sent through the shared router and ends with a CommandAbortException.
 */
package welsara;

import java.io.Closeable;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Command bound to a plugin context. Its flags, permissions, separators and some messages come
 * from the static string table by fixed index.
 */
public final class BanCommand extends BaseCommand {
   /**
    * Command text indexed by position. Each check below uses a fixed index, so reordering entries
    * changes which flag, permission or message a check uses.
    */
   private static String[] strings;
   /**
    * Read by execute as a label. A value of zero, or any value outside 1 to 48, lets execute skip
    * the stepping switch and reach the ban logic.
    */
   protected static int state;
   /**
    * Guards initStrings and also gates execute, which does nothing while this is true.
    */
   protected static boolean initialized;

   static {
      // Fills the table at class load, before any constructor reads strings[0].
      initStrings();
   }

   /**
    * Registers the command under the name held in strings[0].
    */
   public BanCommand(PluginContext plugin) {
      super(strings[0], plugin);
   }

   /**
    * Builds the table only while initialized is false. Indexes 0 to 42 are read elsewhere in this
    * class.
    */
   private static final void initStrings() {
      if (!initialized) {
         strings = new String[]{StringDecoder.decode("", -1686065056), StringDecoder.decode("", 559765192), StringDecoder.decode("", 853594014), StringDecoder.decode("", 1528863506), StringDecoder.decode("", -753365610), StringDecoder.decode("", -1071329976), StringDecoder.decode("", -197949073), StringDecoder.decode("", -1412992104), StringDecoder.decode("", 995526476), StringDecoder.decode("", -2010314453), StringDecoder.decode("", 349622573), StringDecoder.decode("", 251649228), StringDecoder.decode("", 582778303), StringDecoder.decode("", -1199730953), StringDecoder.decode("", 1353235844), StringDecoder.decode("", -66842308), StringDecoder.decode("", -1373316857), StringDecoder.decode("", -457259238), StringDecoder.decode("", 997224810), StringDecoder.decode("", 1285735549), StringDecoder.decode("", -1428759568), StringDecoder.decode("", -1152814627), StringDecoder.decode("", -181579135), StringDecoder.decode("", -1256928416), StringDecoder.decode("", -1838189100), StringDecoder.decode("", -1726954722), StringDecoder.decode("", 1790326717), StringDecoder.decode("", -2013475981), StringDecoder.decode("", 1045926207), StringDecoder.decode("", -1193820866), StringDecoder.decode("", -1832707532), StringDecoder.decode("", 1717688045), StringDecoder.decode("", -427999079), StringDecoder.decode("", 1274075364), StringDecoder.decode("", 683679435), StringDecoder.decode("", -285291029), StringDecoder.decode("", -552026880), StringDecoder.decode("", 1404000722), StringDecoder.decode("", -1191130965), StringDecoder.decode("", 2024034060), StringDecoder.decode("", -450473105), StringDecoder.decode("", -1192872489), StringDecoder.decode("", -901567669)};
      }
   }

   /**
    * Runs the whole command inside one database session. Any failure, checked or unchecked, leaves
    * through rethrow, so the method needs no throws clause.
    */
   @Override
   public void execute(SenderSession sender, String[] args) {
      try {
         // The body runs only when the environment is active and initialized is false. Otherwise
         // the call returns with no effect.
         if (Environment.isActive() && !initialized) {
            int labelIndex = state;
            ConfigService dependencies = this.database();
            try {
               try {
                  // keeps the SQLException handler below legal for the compiler
                  if (false) {
                     throw (SQLException) null;
                  }
                  // Opens a session and stores it in the per-thread holder so that code called
                  // below can reach it. Both exit paths clear the holder afterwards.
                  DatabaseSession connection = dependencies.getConnection(false);
                  dependencies.connectionHolder().set(connection);
                  // Held as a Closeable so the close-with-suppressed steps below can end the
                  // session on success and on failure.
                  Closeable closeable = (Closeable) connection;
                  // Stays null on success. On failure it holds the first throwable, so any error
                  // raised while closing is attached to it as suppressed.
                  Throwable failure = null;
                  try {
                     try {
                        DatabaseSession current = (DatabaseSession) closeable;
                        // Maps the label to a starting step. Labels outside 1 to 48 map to -1,
                        // which skips the stepping loop.
                        if (labelIndex != 0) {
                           int step;
                           switch (labelIndex) {
                              case 1:
                                 step = 2;
                                 break;
                              case 2:
                                 step = 1;
                                 break;
                              case 3:
                                 step = 7;
                                 break;
                              case 4:
                                 step = 1;
                                 break;
                              case 5:
                                 step = 5;
                                 break;
                              case 6:
                                 step = 5;
                                 break;
                              case 7:
                                 step = 7;
                                 break;
                              case 8:
                                 step = 5;
                                 break;
                              case 9:
                                 step = 5;
                                 break;
                              case 10:
                                 step = 0;
                                 break;
                              case 11:
                                 step = 4;
                                 break;
                              case 12:
                                 step = 1;
                                 break;
                              case 13:
                                 step = 0;
                                 break;
                              case 14:
                                 step = 4;
                                 break;
                              case 15:
                                 step = 5;
                                 break;
                              case 16:
                                 step = 5;
                                 break;
                              case 17:
                                 step = 3;
                                 break;
                              case 18:
                                 step = 5;
                                 break;
                              case 19:
                                 step = 2;
                                 break;
                              case 20:
                                 step = 2;
                                 break;
                              case 21:
                                 step = 3;
                                 break;
                              case 22:
                                 step = 0;
                                 break;
                              case 23:
                                 step = 7;
                                 break;
                              case 24:
                                 step = 3;
                                 break;
                              case 25:
                                 step = 1;
                                 break;
                              case 26:
                                 step = 5;
                                 break;
                              case 27:
                                 step = 4;
                                 break;
                              case 28:
                                 step = 5;
                                 break;
                              case 29:
                                 step = 8;
                                 break;
                              case 30:
                                 step = 3;
                                 break;
                              case 31:
                                 step = 5;
                                 break;
                              case 32:
                                 step = 3;
                                 break;
                              case 33:
                                 step = 4;
                                 break;
                              case 34:
                                 step = 5;
                                 break;
                              case 35:
                                 step = 3;
                                 break;
                              case 36:
                                 step = 8;
                                 break;
                              case 37:
                                 step = 5;
                                 break;
                              case 38:
                                 step = 4;
                                 break;
                              case 39:
                                 step = 5;
                                 break;
                              case 40:
                                 step = 6;
                                 break;
                              case 41:
                                 step = 7;
                                 break;
                              case 42:
                                 step = 2;
                                 break;
                              case 43:
                                 step = 6;
                                 break;
                              case 44:
                                 step = 0;
                                 break;
                              case 45:
                                 step = 0;
                                 break;
                              case 46:
                                 step = 8;
                                 break;
                              case 47:
                                 step = 2;
                                 break;
                              case 48:
                                 step = 5;
                                 break;
                              default:
                                 step = -1;
                                 break;
                           }

                           if (step >= 0) {
                              // states 1 to 48 cycle here forever
                              while (true) {
                                 switch (step) {
                                    case 0:
                                       step = 8;
                                       break;
                                    case 1:
                                       step = 0;
                                       break;
                                    case 2:
                                       step = 4;
                                       break;
                                    case 3:
                                       step = 5;
                                       break;
                                    case 4:
                                       step = 7;
                                       break;
                                    case 5:
                                       step = 6;
                                       break;
                                    case 6:
                                       step = 2;
                                       break;
                                    case 7:
                                       step = 1;
                                       break;
                                    default:
                                       step = 3;
                                       break;
                                 }
                              }
                           }
                        }

                        // Reads the environment instance. A null instance raises a
                        // NullPointerException that the outer catch discards, so the command
                        // continues either way.
                        try {
                           Object instance = Environment.instance;
                           try {
                              instance.getClass();
                           } catch (NullPointerException e) {
                              throw new NullPointerException();
                           }
                        } catch (Exception ignored) {
                           // a missing instance is tolerated
                        }

                        // The executor name sits in a mutable holder because a flag can replace
                        // it, and the pending-ban object below receives the holder itself.
                        SerializableHolder executorName = new SerializableHolder();
                        executorName.value = PlayerNameResolver.resolveName(sender);
                        String executorId;
                        // Players are identified by their unique id, and any other sender by its
                        // name.
                        if (sender.isPlayer()) {
                           executorId = sender.getUniqueId();
                        } else {
                           executorId = sender.getName();
                        }

                        List<String> remaining = new ArrayList<>();
                        // Silence starts from the configured default, and flags can turn it on or
                        // off.
                        boolean silent = state().config().silentByDefault();
                        boolean superSilent = false;
                        boolean flagsEnded = false;
                        // Handles arguments in order. Until flag parsing ends, an argument
                        // starting with a dash, other than strings[1], is treated as a flag.
                        // strings[2] ends flag parsing and is dropped. Every other argument is
                        // kept as positional.
                        for (String arg : args) {
                           if (!flagsEnded && StringsKt.startsWith((CharSequence) arg, '-', false)
                                   && !Checks.equal((Object) arg, (Object) strings[1])) {
                              if (Checks.equal((Object) arg, (Object) strings[2])) {
                                 flagsEnded = true;
                                 continue;
                              }

                              // trimStart removes every leading dash, so one dash and two dashes
                              // name the same flag.
                              String flag = StringsKt.trimStart(arg, new char[]{'-'});
                              // Any of the three silent spellings turns silence on only if the
                              // sender holds one of the two permissions. Without them the flag is
                              // still consumed and has no effect.
                              if (Checks.equal((Object) flag, (Object) strings[3])
                                      || Checks.equal((Object) flag, (Object) strings[4])
                                      || Checks.equal((Object) flag, (Object) Checks.concat(strings[5], Message.SILENT_ALIAS))) {
                                 boolean allowed = false;
                                 for (String permission : new String[]{strings[6], strings[7]}) {
                                    if (sender.hasPermission(permission)) {
                                       allowed = true;
                                       break;
                                    }
                                 }

                                 if (allowed) {
                                    silent = true;
                                 }
                                 continue;
                              }

                              // The public spellings clear both silent modes, but only with the
                              // permission in strings[11]. Without it they are still consumed.
                              if (Checks.equal((Object) flag, (Object) strings[8])
                                      || Checks.equal((Object) flag, (Object) Checks.concat(strings[9], Message.PUBLIC_ALIAS))
                                      || Checks.equal((Object) flag, (Object) strings[10])) {
                                 if (sender.hasPermission(strings[11])) {
                                    silent = false;
                                    superSilent = false;
                                 }
                                 continue;
                              }

                              // Any other one-letter flag is consumed here and never reaches
                              // remaining. It sets both silent and super-silent only when it
                              // equals strings[12] and the sender holds strings[13].
                              if (flag.length() == 1) {
                                 if (Checks.equal((Object) flag, (Object) strings[12]) && sender.hasPermission(strings[13])) {
                                    silent = true;
                                    superSilent = true;
                                 }
                                 continue;
                              }

                              // The prefix in strings[14] overrides the executor name with the
                              // text after strings[16]. If that separator is absent,
                              // substringAfter returns the whole flag.
                              if (StringsKt.startsWith(flag, strings[14], false) && sender.hasPermission(strings[15])) {
                                 executorName.value = StringsKt.substringAfter(flag, strings[16], flag);
                                 continue;
                              }

                              // Same pattern for the executor id, whose text is passed through
                              // normalizeUuid before use.
                              if (StringsKt.startsWith(flag, strings[17], false) && sender.hasPermission(strings[18])) {
                                 executorId = PermissionKeys.normalizeUuid(StringsKt.substringAfter(flag, strings[19], flag));
                                 continue;
                              }

                              // Flags that match none of the rules, including the name and id
                              // forms when the sender lacks their permission, are kept as ordinary
                              // arguments.
                              remaining.add(arg);
                              continue;
                           }

                           remaining.add(arg);
                        }

                        CommandRouter messenger = BaseTask.router;
                        // At least one positional argument, the target, is required. Otherwise the
                        // sender gets the ban usage text.
                        boolean empty = remaining.isEmpty();
                        CharSequence usage = (CharSequence) Message.banUsage;
                        if (empty) {
                           messenger.error((Object) usage);
                           throw new CommandAbortException();
                        }

                        // Read once from the session and used as the ban's start time.
                        long now = current.now();
                        int size = remaining.size();
                        String reason;
                        // With only a target, the reason is the fixed text in strings[20].
                        // Otherwise positions 1 to size-1 are joined with strings[22]. For
                        // example, remaining = [name, a, b] gives size 3 and copyOfRange(words, 1,
                        // 3) = [a, b].
                        if (size == 1) {
                           reason = strings[20];
                        } else {
                           String[] words = ((Collection<String>) remaining).toArray(new String[0]);
                           reason = String.join((CharSequence) strings[22], ArraysKt.copyOfRange(words, 1, size));
                        }

                        // A reason containing strings[23] requires the permission in strings[24].
                        if (StringsKt.contains((CharSequence) reason, (CharSequence) strings[23], false)
                                && !sender.hasPermission(strings[24])) {
                           BaseTask.router.error((Object) Message.reasonNotAllowed);
                           throw new CommandAbortException();
                        }

                        // The first positional argument is resolved to a target name and then
                        // looked up. A missing or offline target takes the offline branch below.
                        String targetName = Dispatcher.resolveTargetName(this, (String) CollectionsKt.first((List) remaining));
                        SenderSession target = Dispatcher.findEntryByName(this, targetName);
                        if (target == null || !target.isOnline()) {
                           // The registry entry under strings[25] must exist, and notNull fails
                           // when it does not.
                           Environment environment = plugin().getRegistry().get(strings[25]);
                           Checks.notNull(environment);
                           boolean onlineMode = environment.isOnlineMode();
                           CommandContext record;
                           // In online mode the profile lookup must supply both a name and a uuid.
                           // Otherwise the uuid is derived from the typed name, and strings[26]
                           // fills the third field.
                           if (onlineMode) {
                              Profile profile = Messenger.INSTANCE.getProfile(targetName);
                              String profileName = profile.getName();
                              Checks.notNull(profileName);
                              UUID uuid = profile.getUuid();
                              Checks.notNull(uuid);
                              record = new CommandContext(profileName, uuid.toString(), null, new Date());
                           } else {
                              record = new CommandContext(targetName, TextUtils.nameUuid(targetName), strings[26], new Date());
                           }

                           MessageSender punishments = manager();
                           String recordName = record.name();
                           Checks.notNull(recordName);
                           String recordUuid = record.uuid();
                           Checks.notNull(recordUuid);
                           // An exempt record stops the command unless the sender may re-punish
                           // bans.
                           if (punishments.isExempt((byte) PunishmentType.BAN.ordinal(), recordUuid)) {
                              CommandRouter exemptMessenger = BaseTask.router;
                              boolean canBypass = manager().canRepunish(sender, PunishmentType.BAN);
                              if (!canBypass) {
                                 exemptMessenger.error((Object) (CharSequence) Message.exempt.replace(strings[27], record.name()));
                                 throw new CommandAbortException();
                              }
                           }

                           // On a networked database, a sender with strings[28] has the ban handed
                           // to the sync service as pending, announced to the network and given a
                           // timeout. The command still ends by abort, so nothing is stored
                           // locally here.
                           if (database().isNetworked() && sender.hasPermission(strings[28])) {
                              SyncService sync = plugin().getComponent(SyncService.class);
                              PendingBan pending = new PendingBan(targetName, sync, sender, executorName);
                              sync.submit(pending);
                              Channel channel = Channel.DEFAULT;
                              if (database().isNetworked()) {
                                 // Six fields joined by strings[33]: executor id, executor name,
                                 // target, reason, the silent marker and the super-silent marker.
                                 CharSequence[] parts = new CharSequence[6];
                                 parts[0] = (CharSequence) executorId;
                                 parts[1] = (CharSequence) executorName.value;
                                 parts[2] = (CharSequence) targetName;
                                 parts[3] = (CharSequence) reason;
                                 parts[4] = (CharSequence) (silent ? strings[29] : strings[30]);
                                 parts[5] = (CharSequence) (superSilent ? strings[31] : strings[32]);
                                 Dispatcher.sendNetwork(this, channel,
                                         (CharSequence) String.join((CharSequence) strings[33], parts));
                              }

                              // The timeout task gets the same pending object and is scheduled
                              // with a delay of 400.
                              plugin().runLater((Runnable) new TimeoutTask(this, pending), 400L);
                              // The queued notice goes through the error channel and is followed
                              // by an abort, the same way as a refusal.
                              BaseTask.router.error((Object) Message.banQueued.replace(strings[34], targetName));
                              throw new CommandAbortException();
                           }

                           // Reached for an offline target when the networked path does not apply.
                           BaseTask.router.error((Object) Message.playerNotFound);
                           throw new CommandAbortException();
                        }

                        // An online target is protected if it is exempt by uuid, or if bypass is
                        // enabled in the config and the target holds strings[35] or strings[36].
                        boolean protectedTarget = manager().isExempt((byte) PunishmentType.BAN.ordinal(), target.getUniqueId())
                                || (state().config().bypassEnabled()
                                && (target.hasPermission(strings[35]) || target.hasPermission(strings[36])));
                        if (protectedTarget) {
                           CommandRouter exemptMessenger = BaseTask.router;
                           boolean canBypass = manager().canRepunish(sender, PunishmentType.BAN);
                           if (!canBypass) {
                              exemptMessenger.error((Object) (CharSequence) Message.exempt.replace(strings[37], target.getName()));
                              throw new CommandAbortException();
                           }
                        }

                        // duration 0 and trailing 0 are fixed values; 8192 is the default-argument mask
                        Punishment entry = new Punishment(PunishmentType.BAN, target.getUniqueId(), target.getAddress(),
                                (CharSequence) reason, executorId, (String) executorName.value,
                                strings[38], new DefaultHolder(null).serverOf(sender, plugin()), now,
                                0L, silent, false, true, 0L, 8192, null);
                        // Called with the entry and the typed name before the entry receives an
                        // id.
                        Dispatcher.checkTarget(this, entry, targetName);
                        // The next id is the session's last ban id plus one, so a last id of 41
                        // gives the entry 42.
                        entry.setId(current.lastId(PunishmentType.BAN) + 1L);

                        // Lowercasing uses a fixed English locale so the result does not depend on
                        // the default locale. Each configured term is then searched for as a
                        // substring.
                        String lowered = reason.toLowerCase(Locale.ENGLISH);
                        Iterable terms = (Iterable) state().config().blockedReasonTerms();
                        boolean blocked = false;
                        // An empty collection skips the loop. Any other iterable is walked until
                        // the first term that matches.
                        if (!(terms instanceof Collection) || !((Collection) terms).isEmpty()) {
                           Iterator iterator = terms.iterator();
                           while (iterator.hasNext()) {
                              String term = (String) iterator.next();
                              if (StringsKt.contains((CharSequence) lowered, (CharSequence) term, false)) {
                                 blocked = true;
                                 break;
                              }
                           }
                        }

                        // A blocked reason is logged, quoted, when level 1 is enabled, and the
                        // sender gets strings[42]. Nothing is stored.
                        if (blocked) {
                           LoggingModule core = state();
                           if (core.isLevelEnabled((byte) 1)) {
                              core.log((Object) (strings[41] + reason + '"'));
                           }

                           BaseTask.router.error((Object) strings[42]);
                           throw new CommandAbortException();
                        }

                        // The kick text is built from the entry and the open session before any
                        // kick happens.
                        CharSequence kickMessage = manager().kickMessage(entry, target.getName(), target.getUniqueId(), target.getAddress(), current);
                        CharSequence confirmation = MessageFormatter.withPlayer(
                                MessageFormatter.withPunishment((CharSequence) Message.banned, entry), target);
                        // Online status is checked again here. The kick and the sender's
                        // confirmation happen only while the target is online.
                        if (target.isOnline()) {
                           manager().kick(target, kickMessage);
                           BaseTask.router.send(sender, confirmation);
                        }

                        // An empty reason selects the no-reason screen template. The task runs
                        // directly on this thread.
                        CharSequence entryReason = entry.getReason();
                        new ExecutorTask(entry, superSilent, target, null,
                                (CharSequence) (entryReason.length() == 0 ? Message.banScreenNoReason : Message.banScreen),
                                plugin(), null, false, false, 448, null).run();

                        // The punishment is stored last, after the kick and the executor task.
                        Dispatcher.addPunishment(this, entry);
                     } catch (Throwable e) {
                        // Kept so the close in the next handler can attach its own failure as
                        // suppressed.
                        failure = e;
                        throw e;
                     }
                  } catch (Throwable e) {
                     // Closes the session on failure, then rethrows the original throwable.
                     CloseHelper.closeWithSuppressed(closeable, failure);
                     throw e;
                  }

                  // Normal close on success, when failure is still null.
                  CloseHelper.closeWithSuppressed(closeable, failure);
               } catch (SQLException e) {
                  // An SQL error that the service reports as handled ends the command quietly. Any
                  // other SQL error propagates.
                  if (!dependencies.handle((Throwable) e)) {
                     throw e;
                  }
               }
            } catch (Throwable e) {
               // Clears the per-thread session on failure too, so later work on this thread does
               // not pick up a closed session.
               dependencies.connectionHolder().remove();
               throw e;
            }

            // Cleared on success as well.
            dependencies.connectionHolder().remove();
         }
      } catch (Throwable undeclared) {
         // Rethrows the original throwable unchanged, without wrapping it.
         throw rethrow(undeclared);
      }
   }

   // rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The cast is unchecked and erased at runtime, so any throwable, checked or not, is thrown
      // as it is.
      throw (T) thrown;
   }
}
