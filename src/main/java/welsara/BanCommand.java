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

public final class BanCommand extends BaseCommand {
   private static String[] strings;
   protected static int state;
   protected static boolean initialized;

   static {
      initStrings();
   }

   public BanCommand(Plugin3 plugin) {
      super(strings[0], plugin);
   }

   private static final void initStrings() {
      if (!initialized) {
         strings = new String[]{StringDecoder.decode("", -1686065056), StringDecoder.decode("", 559765192), StringDecoder.decode("", 853594014), StringDecoder.decode("", 1528863506), StringDecoder.decode("", -753365610), StringDecoder.decode("", -1071329976), StringDecoder.decode("", -197949073), StringDecoder.decode("", -1412992104), StringDecoder.decode("", 995526476), StringDecoder.decode("", -2010314453), StringDecoder.decode("", 349622573), StringDecoder.decode("", 251649228), StringDecoder.decode("", 582778303), StringDecoder.decode("", -1199730953), StringDecoder.decode("", 1353235844), StringDecoder.decode("", -66842308), StringDecoder.decode("", -1373316857), StringDecoder.decode("", -457259238), StringDecoder.decode("", 997224810), StringDecoder.decode("", 1285735549), StringDecoder.decode("", -1428759568), StringDecoder.decode("", -1152814627), StringDecoder.decode("", -181579135), StringDecoder.decode("", -1256928416), StringDecoder.decode("", -1838189100), StringDecoder.decode("", -1726954722), StringDecoder.decode("", 1790326717), StringDecoder.decode("", -2013475981), StringDecoder.decode("", 1045926207), StringDecoder.decode("", -1193820866), StringDecoder.decode("", -1832707532), StringDecoder.decode("", 1717688045), StringDecoder.decode("", -427999079), StringDecoder.decode("", 1274075364), StringDecoder.decode("", 683679435), StringDecoder.decode("", -285291029), StringDecoder.decode("", -552026880), StringDecoder.decode("", 1404000722), StringDecoder.decode("", -1191130965), StringDecoder.decode("", 2024034060), StringDecoder.decode("", -450473105), StringDecoder.decode("", -1192872489), StringDecoder.decode("", -901567669)};
      }
   }

   @Override
   public void execute(CommandSender2 sender, String[] args) {
      try {
         if (Environment.isEnabled() && !initialized) {
            int labelIndex = state;
            Universe dependencies = this.getDependencies();
            try {
               try {
                  // keeps the SQLException handler below legal for the compiler
                  if (false) {
                     throw (SQLException) null;
                  }
                  Connection2 connection = dependencies.getBackend(false);
                  dependencies.connectionHolder().set(connection);
                  Closeable closeable = (Closeable) connection;
                  Throwable failure = null;
                  try {
                     try {
                        Connection2 current = (Connection2) closeable;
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

                        SerializableHolder executorName = new SerializableHolder();
                        executorName.value = DelayedTaskFactory.create(sender);
                        String executorId;
                        if (sender.isPlayer()) {
                           executorId = sender.getUuid();
                        } else {
                           executorId = sender.getName();
                        }

                        List<String> remaining = new ArrayList<>();
                        boolean silent = getCore().getConfig().silentByDefault();
                        boolean superSilent = false;
                        boolean flagsEnded = false;
                        for (String arg : args) {
                           if (!flagsEnded && Texts.startsWithChar((CharSequence) arg, '-', false, 2, null)
                                   && !Checks.equal((Object) arg, (Object) strings[1])) {
                              if (Checks.equal((Object) arg, (Object) strings[2])) {
                                 flagsEnded = true;
                                 continue;
                              }

                              String flag = Texts.trimStart(arg, new char[]{'-'});
                              if (Checks.equal((Object) flag, (Object) strings[3])
                                      || Checks.equal((Object) flag, (Object) strings[4])
                                      || Checks.equal((Object) flag, (Object) Checks.concat(strings[5], Messages.silentSuffix))) {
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

                              if (Checks.equal((Object) flag, (Object) strings[8])
                                      || Checks.equal((Object) flag, (Object) Checks.concat(strings[9], Messages.publicSuffix))
                                      || Checks.equal((Object) flag, (Object) strings[10])) {
                                 if (sender.hasPermission(strings[11])) {
                                    silent = false;
                                    superSilent = false;
                                 }
                                 continue;
                              }

                              if (flag.length() == 1) {
                                 if (Checks.equal((Object) flag, (Object) strings[12]) && sender.hasPermission(strings[13])) {
                                    silent = true;
                                    superSilent = true;
                                 }
                                 continue;
                              }

                              if (Texts.startsWith(flag, strings[14], false, 2, null) && sender.hasPermission(strings[15])) {
                                 executorName.value = Texts.substringAfter(flag, strings[16], null, 2, null);
                                 continue;
                              }

                              if (Texts.startsWith(flag, strings[17], false, 2, null) && sender.hasPermission(strings[18])) {
                                 executorId = Identifiers.normalize(Texts.substringAfter(flag, strings[19], null, 2, null));
                                 continue;
                              }

                              remaining.add(arg);
                              continue;
                           }

                           remaining.add(arg);
                        }

                        Messenger messenger = AbstractCommand.messenger;
                        boolean empty = remaining.isEmpty();
                        CharSequence usage = (CharSequence) Messages.banUsage;
                        if (empty) {
                           messenger.error((Object) usage);
                           throw new CommandAbortException();
                        }

                        long now = current.now();
                        int size = remaining.size();
                        String reason;
                        if (size == 1) {
                           reason = strings[20];
                        } else {
                           Object[] words = ((Collection) remaining).toArray(new String[0]);
                           reason = ArrayHelper.join(ArrayHelper.copyRange(words, 1, size),
                                   (CharSequence) strings[22], null, null, 0, null, null, 62, null);
                        }

                        if (Texts.contains((CharSequence) reason, (CharSequence) strings[23], false, 2, null)
                                && !sender.hasPermission(strings[24])) {
                           AbstractCommand.messenger.error((Object) Messages.reasonNotAllowed);
                           throw new CommandAbortException();
                        }

                        String targetName = CommandSupport.resolveTargetName(this, (String) ListHelper.first((List) remaining));
                        CommandSender2 target = CommandSupport.findPlayer(this, targetName);
                        if (target == null || !target.isOnline()) {
                           Environment environment = (Environment) getPlugin().getRegistry().get(strings[25]);
                           Checks.notNull(environment);
                           boolean onlineMode = environment.isOnlineMode();
                           PlayerRecord record;
                           if (onlineMode) {
                              Profile profile = ProfileLookup.fetch(LookupMode.REMOTE, targetName);
                              String profileName = profile.getName();
                              Checks.notNull(profileName);
                              UUID uuid = profile.getUuid();
                              Checks.notNull(uuid);
                              record = new PlayerRecord(profileName, uuid.toString(), null, new Date());
                           } else {
                              record = new PlayerRecord(targetName, OfflineIds.of(targetName), strings[26], new Date());
                           }

                           PunishmentManager punishments = getPunishments();
                           String recordName = record.getName();
                           Checks.notNull(recordName);
                           String recordUuid = record.getUuid();
                           Checks.notNull(recordUuid);
                           if (punishments.isExempt(recordName, recordUuid, PunishmentType.BAN)) {
                              Messenger exemptMessenger = AbstractCommand.messenger;
                              boolean canBypass = getPunishments().canBypass(sender, PunishmentType.BAN);
                              if (!canBypass) {
                                 exemptMessenger.error((Object) (CharSequence) Messages2.exempt.with(strings[27], record.getName()));
                                 throw new CommandAbortException();
                              }
                           }

                           if (getDependencies().isNetworked() && sender.hasPermission(strings[28])) {
                              SyncService sync = (SyncService) getPlugin().getComponent(SyncService.class);
                              PendingBan pending = new PendingBan(targetName, sync, sender, executorName);
                              sync.submit((SyncTask) pending);
                              Channel channel = Channel.DEFAULT;
                              if (getDependencies().isNetworked()) {
                                 CharSequence[] parts = new CharSequence[6];
                                 parts[0] = (CharSequence) executorId;
                                 parts[1] = (CharSequence) executorName.value;
                                 parts[2] = (CharSequence) targetName;
                                 parts[3] = (CharSequence) reason;
                                 parts[4] = (CharSequence) (silent ? strings[29] : strings[30]);
                                 parts[5] = (CharSequence) (superSilent ? strings[31] : strings[32]);
                                 CommandSupport.sendNetwork(this, channel,
                                         (CharSequence) ArrayHelper.join(parts, (CharSequence) strings[33], null, null, 0, null, null, 62, null));
                              }

                              getPlugin().runLater((Runnable) new TimeoutTask(this, (SyncTask) pending), 400L);
                              AbstractCommand.messenger.error((Object) Messages2.banQueued.with(strings[34], targetName));
                              throw new CommandAbortException();
                           }

                           AbstractCommand.messenger.error((Object) Messages2.playerNotFound);
                           throw new CommandAbortException();
                        }

                        boolean protectedTarget = getPunishments().isExemptPlayer(target, PunishmentType.BAN)
                                || (getCore().getConfig().exemptByPermission()
                                && (target.hasPermission(strings[35]) || target.hasPermission(strings[36])));
                        if (protectedTarget) {
                           Messenger exemptMessenger = AbstractCommand.messenger;
                           boolean canBypass = getPunishments().canBypass(sender, PunishmentType.BAN);
                           if (!canBypass) {
                              exemptMessenger.error((Object) (CharSequence) Messages2.exempt.with(strings[37], target.getName()));
                              throw new CommandAbortException();
                           }
                        }

                        // duration 0 and trailing 0 are fixed values; 8192 is the default-argument mask
                        BanEntry entry = new BanEntry(PunishmentType.BAN, target.getUuid(), target.getIp(),
                                (CharSequence) reason, executorId, (String) executorName.value,
                                strings[38], ServerOrigin.INSTANCE.resolve(sender, getPlugin()), now,
                                0L, silent, false, false, 0L, 8192, null);
                        CommandSupport.prepareEntry(this, entry, targetName);
                        entry.setId(current.maxId(entry.getTable()) + 1L);
                        String kickMessage = getPunishments().buildKickMessage(entry, target, now, current);
                        CharSequence confirmation = MessageFormatter.withPlayer(
                                MessageFormatter.withPunishment((CharSequence) Messages2.banned, entry), target);
                        if (target.isOnline()) {
                           getPunishments().kick(target, (CharSequence) kickMessage);
                           AbstractCommand.messenger.send(sender, confirmation);
                        }

                        CharSequence entryReason = entry.getReason();
                        new KickTask(entry, superSilent, target, null,
                                (CharSequence) (entryReason.length() == 0 ? Messages2.banScreenNoReason : Messages2.banScreen),
                                getPlugin(), null, false, false, 448, null).run();

                        String lowered = reason.toLowerCase(Locale.ENGLISH);
                        Iterable terms = (Iterable) getCore().getConfig().blockedReasonTerms();
                        boolean blocked = false;
                        if (!(terms instanceof Collection) || !((Collection) terms).isEmpty()) {
                           Iterator iterator = terms.iterator();
                           while (iterator.hasNext()) {
                              String term = (String) iterator.next();
                              if (Texts.contains((CharSequence) lowered, (CharSequence) term, false, 2, null)) {
                                 blocked = true;
                                 break;
                              }
                           }
                        }

                        if (blocked) {
                           Core core = getCore();
                           if (core.isLogging((byte) 1)) {
                              core.log((Object) (strings[41] + reason + '"'));
                           }

                           AbstractCommand.messenger.error((Object) strings[42]);
                           throw new CommandAbortException();
                        }

                        CommandSupport.finishEntry(this, entry);
                     } catch (Throwable e) {
                        failure = e;
                        throw e;
                     }
                  } catch (Throwable e) {
                     CloseHelper.close(closeable, failure);
                     throw e;
                  }

                  CloseHelper.close(closeable, failure);
               } catch (SQLException e) {
                  if (!dependencies.handleSqlError((Throwable) e)) {
                     throw e;
                  }
               }
            } catch (Throwable e) {
               dependencies.connectionHolder().remove();
               throw e;
            }

            dependencies.connectionHolder().remove();
         }
      } catch (Throwable undeclared) {
         throw rethrow(undeclared);
      }
   }

   // rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
