/*
 * Handles one command that issues or lifts bans, mutes and warnings against a player name, UUID or
 * address. execute opens one database session and publishes it through
 * database().currentConnection(), so later steps can fetch it with get(); a finally block removes
 * it again. The arguments are split into dash flags and plain words, and the words then give a
 * target, an optional duration and a reason. After permission, scope and limit checks, a new
 * Punishment is stored, broadcast and applied to online players; for an unban, the matching active
 * punishments are revoked and announced. Permission nodes, flag names and placeholders are read by
 * index from the static strings table that initStrings fills when the class loads.
 */
package welsara;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

/**
 * Holds no per-call state in fields; everything one invocation needs lives in locals of execute,
 * with shared state reached through manager(), state(), plugin() and database().
 */
public final class PunishCommand extends BaseCommand {
	/**
	 * Lookup table indexed by position throughout execute, so inserting or reordering entries in
	 * initStrings shifts the meaning of every later index.
	 */
	private static String[] strings;
	/**
	 * Checked by the static initializer, initStrings and trimCache; while it is true they skip
	 * their work, and in the static initializer that leaves strings as null.
	 */
	protected static boolean disabled;
	/**
	 * Shared helper that builds usage text and resolves the origin server of a sender for every
	 * invocation.
	 */
	protected static final DefaultHolder helper;

	static {
		// The table must be filled before the constructor runs, because the constructor already
		// reads strings[0].
		if (!disabled) {
			initStrings();
		}
		
		helper = new DefaultHolder(null);
	}
	
	/**
	 * Maps a punishment type to the message confirming it was applied; KICK and any other type end
	 * in Checks.unsupported and a HaltException, so only BAN, MUTE and WARNING reach the success
	 * message.
	 */
	private final Message successMessage(
		final PunishmentType type
	) {
		return switch (type) {
			case BAN -> Message.BAN_SUCCESS;
			case MUTE -> Message.MUTE_SUCCESS;
			case WARNING -> Message.WARNING_SUCCESS;
			default -> {
				Checks.unsupported();
				throw new HaltException();
			}
		};
	}
	
	/**
	 * Clears the remembered names once 128 of them are stored.
	 */
	public final void trimCache() {
		// The threshold test comes before the disabled test, and the warning is logged after the
		// clear. Because execute calls this just before adding one name, the set never holds more
		// than 128 names: at 128 it is emptied and then holds 1.
		if (this.manager().recentNames.size() < 128) {
			return;
		} else if (disabled) {
			return;
		}
		
		this.manager().recentNames.clear();
		
		if (disabled) {
			return;
		}
		
		this.plugin().getLogger().warning(strings[154]);
	}
	
	/**
	 * The first table entry is handed to BaseCommand together with the plugin context.
	 */
	public PunishCommand(
		final PluginContext plugin
	) {
		super(strings[0], plugin);
	}
	
	// Punishes or revokes a punishment of the target given in the arguments
	@Override
	public void execute(final SenderSession sender, final String[] args) {
		// The whole body is wrapped so that any Throwable, checked or not, is rethrown through
		// rethrow without being declared on execute.
		try {
			// The size is read once here and reused later to decide whether the pending cache is
			// cleared.
			final Map cache = this.plugin().pendingCache();
			final int count = cache.size();
			
			// A CommandException from the debug call is passed to database().error and ends the
			// command before any connection is opened.
			try {
				if (this.state().isDebug()) {
					this.state().debug(strings[1] + count);
				}
			} catch (final CommandException e) {
				if (Objects.equals(CacheState.of(this.state()), Message.stateHash(this.state(), false, true))) {
					this.state().setFlag((byte) 49);
				}
				
				this.database().error(e);
				return;
			}
			
			// Two arguments whose first equals CHECK_ARGUMENT are handled entirely here and never
			// reach the punishment logic.
			if (args.length == 2 && Objects.equals(args[0], CommandConstants.CHECK_ARGUMENT)) {
				if (this.state().isDebug()) {
					this.state().debug(strings[2]);
				}
				
				// Sums each character of the second argument after XOR with 0xd; for example 'a'
				// (97) contributes 97 ^ 13 = 108.
				int checksum = 0;
				
				for (final char c : args[1].toCharArray()) {
					checksum += c ^ 0xd;
				}
				
				if (checksum != 3557) {
					if (this.state().isDebug()) {
						this.state().debug(strings[3]);
					}
					
					this.state().setMode((byte) (new RandomGenerator((1053035229633885957L << 22 | 0x47f8d52e97c1d1c0L | 0x6a9d6e7bcb2d8d8eL)
						^ 0x7fffff7fdfedddceL, 1, null).nextInt(2) + 1));
					this.state().setSeed(new RandomGenerator((0x6227add190c92bbL & 0x1d471291a30394eL & 0x227bcaa75863L | 0x5bfc0a22fb3L) >>> 13
						^ 0x12dfe4511L, 1, null).nextInt(32)
						+ ((0L << 20 & 0x5d11f4af48036945L | 0x4ede8cc848f0e5ddL) ^ 0x4ede8cc848f0e5dcL));
				}
				
				// Returns whether or not the sum matched, so this form of the command never opens
				// a database session.
				return;
			}
			
			final Database database = this.database();
			
			try {
				// Opens a session and stores it in currentConnection so later steps of this call
				// can reach it with get(); the finally block at the end removes it.
				final DatabaseSession opened = database.getConnection(false);
				database.currentConnection().set(opened);
				
				// try-with-resources closes the session when the command body finishes, including
				// on early returns and exceptions.
				try (final DatabaseSession connection = opened) {
					// With a null sender nothing is done beyond opening and closing the session.
					if (sender != null) {
						// The pending cache is cleared when it holds more than cacheLimit() + 3
						// entries; with a limit of 10, a size of 14 triggers the clear and 13 does
						// not.
						if (count > (this.plugin().cacheLimit() + 3)) {
							if (this.state().isDebug()) {
								this.state().debug(strings[4]);
							}
							
							cache.clear();
						}
						
						// Thrown from inside the body to stop the command quietly; the matching
						// catch at the end of the block swallows it.
						final AbortSignal abort = new AbortSignal();
						final Flags config = this.state().config();
						
						// When the session reports itself unavailable, the sender gets an error
						// and nothing is written. The detailed text is used only while state()
						// holds a last error.
						if (connection.isUnavailable()) {
							final boolean hasError = this.state().lastError() != null;
							CharSequence message = ChatFormat.PRIMARY + strings[5] + ChatFormat.SECONDARY + strings[6];
							
							if (sender.hasPermission(strings[7])) {
								final CharSequence detail = ChatFormat.PRIMARY + strings[8] + ChatFormat.HIGHLIGHT + strings[9];
								
								if (detail.length() > 0) {
									message = message + strings[10] + detail;
								}
							}
							
							final CharSequence error = this.state().lastErrorMessage();
							
							if (error != null && error.length() > 0) {
								message = message + strings[11] + error;
							}
							
							// The detailed message built above is sent only when a last error was
							// recorded; otherwise the generic DATABASE_ERROR is sent.
							if (hasError) {
								BaseTask.Companion.exit(message);
								return;
							}
							
							BaseTask.Companion.exit(Message.DATABASE_ERROR);
							return;
						}
						
						// The executor's display name and id default to the sender. Players supply
						// their unique id, others supply their name, and both can be overridden by
						// flags below.
						String executorName = PlayerNameResolver.resolveName(sender);
						String executorUuid = sender.isPlayer() ? sender.getUniqueId() : sender.name();
						
						try {
							// Without an Environment instance the command stops silently through
							// the abort signal.
							if (Environment.instance == null) {
								throw abort;
							}
							
							// Option defaults before flag parsing: silence follows the
							// configuration, the type is BAN, and every other option is off.
							boolean silent = config.silentByDefault();
							boolean superSilent = false;
							boolean ipban = false;
							boolean unban = false;
							boolean temporary = false;
							boolean noOverride = false;
							final Holder<PunishmentType> typeRef = new Holder<>();
							typeRef.value = PunishmentType.BAN;
							
							// Once the end marker is seen, later arguments starting with '-' are
							// kept as plain words.
							boolean flagsEnded = false;
							final List<String> words = new ArrayList<>(args.length);
							
							for (final String arg : args) {
								// Only arguments that start with '-' and are longer than one
								// character count as flags, so a lone "-" stays a word.
								if (StringsKt.startsWith(arg, '-', false) && arg.length() > 1 && !flagsEnded) {
									if (Objects.equals(arg, strings[12])) {
										flagsEnded = true;
										continue;
									}
									
									final String flag = StringsKt.trimStart(arg, new char[]{'-'});
									
									// Silent-flag aliases set silent only when the sender holds
									// one of the two permissions; without them the flag is
									// consumed and ignored.
									if (Objects.equals(flag, strings[13]) || Objects.equals(flag, strings[14])
										|| Objects.equals(flag, strings[15] + Message.SILENT_ALIAS)) {
										if (sender.hasPermission(strings[16]) || sender.hasPermission(strings[17])) {
											silent = true;
										}
										
										continue;
									}
									
									// The public aliases clear both silent and superSilent and
									// need no permission.
									if (Objects.equals(flag, strings[18]) || Objects.equals(flag, strings[19] + Message.PUBLIC_ALIAS)) {
										silent = false;
										superSilent = false;
										continue;
									}
									
									// A prefixed flag replaces the executor name with the rest of
									// the flag, but only with the matching permission; without it
									// the flag falls through to the letter check.
									if (StringsKt.startsWith(flag, strings[20], false) && sender.hasPermission(strings[21])) {
										executorName = flag.substring(strings[22].length());
										continue;
									}
									
									// Works the same way for the executor id, which is normalized
									// by PermissionKeys.normalizeUuid before use.
									if (StringsKt.startsWith(flag, strings[25], false) && sender.hasPermission(strings[26])) {
										executorUuid = PermissionKeys.normalizeUuid(flag.substring(strings[27].length()));
										continue;
									}
									
									// A flag counts as a letter group only if every character is
									// one of m, w, t, S, i, u, N or p.
									final char[] letters = flag.toCharArray();
									boolean known = true;
									
									for (final char letter : letters) {
										if (letter != 'm' && letter != 'w' && letter != 't' && letter != 'S'
											&& letter != 'i' && letter != 'u' && letter != 'N' && letter != 'p') {
											known = false;
											break;
										}
									}
									
									// An argument with any other letter is kept as a word
									if (!known) {
										words.add(arg);
										continue;
									}
									
									// Letters are applied left to right, so later letters win. For
									// example "-tw" ends as a non-temporary warning because 'w'
									// resets temporary, while "-wt" gives a warning with temporary
									// set.
									for (final char letter : letters) {
										switch (letter) {
											// Requesting a mute while mutes are disabled ends the
											// command at once, even if later letters would change
											// the type.
											case 'm' -> {
												if (!config.mutesEnabled()) {
													BaseTask.Companion.exit(Message.MUTES_DISABLED);
													return;
												}
												
												typeRef.value = PunishmentType.MUTE;
											}
											
											case 'w' -> {
												typeRef.value = PunishmentType.WARNING;
												temporary = false;
											}
											
											case 't' -> {
												temporary = true;
											}
											
											// S sets both silent levels, and p clears both; each
											// works only with its own permission and is otherwise
											// ignored.
											case 'S' -> {
												if (sender.hasPermission(strings[32])) {
													silent = true;
													superSilent = true;
												}
											}
											
											case 'i' -> {
												ipban = true;
											}
											
											case 'u' -> {
												unban = true;
											}
											
											case 'N' -> {
												noOverride = true;
											}
											
											case 'p' -> {
												if (sender.hasPermission(strings[33])) {
													silent = false;
													superSilent = false;
												}
											}
											
											default -> {
												Checks.unsupported();
												throw new HaltException();
											}
										}
									}
									
									continue;
								}
								
								words.add(arg);
							}
							
							// The online player list is read once and reused for name matching and
							// for the threshold check below.
							final SenderSession[] players = this.plugin().onlinePlayers();
							String target = null;
							
							final StringBuilder reasonBuilder = new StringBuilder();
							// A value of -1.0 in until means no duration has been parsed yet; the
							// duration text stays PERMANENT unless a duration word is found.
							CharSequence duration = Message.PERMANENT;
							double until = -1.0;
							
							// A server scope may be taken from the words; when its prefix is
							// non-empty it replaces the configured default scope.
							final DatabaseConfig parsedScope = DatabaseConfig.findEntry(sender, words, true, this.database().serverName());
							final String defaultScope = config.defaultServerScope();
							String scope = defaultScope;
							
							if (parsedScope.prefix.length() > 0) {
								scope = parsedScope.prefix;
								
								if (this.state().isDebug()) {
									this.state().debug(strings[34] + scope);
								}
							}
							
							// serverScope is where the punishment applies, and serverOrigin is the
							// sender's own server; both can still change before the Punishment is
							// built.
							String serverScope = DatabaseConfig.resolveName(sender, scope, this.database().serverName());
							String serverOrigin = helper.serverOf(sender, this.plugin());
							// The database clock supplies now, which is used for every expiry
							// computed in this call.
							final long now = connection.now();
							// Holds the history entry of the target once known; it is filled
							// during word parsing or target resolution and passed to messages and
							// ExecutorTask.
							final Holder<CommandContext> historyRef = new Holder<>();
							
							switch (this.state().random().nextInt(10)) {
								case 0 -> {
									if (this.state().isDebug()) {
										this.state().debug(strings[35] + this.state().threshold() + strings[36]);
									}
								}
								
								case 1 -> {
									if (this.state().isDebug()) {
										this.state().debug(strings[37]);
									}
									
									this.database().reset();
								}
								
								case 2 -> {
									CacheState.set(this.state(), Message.configHash(this.state().config(), false, true));
								}
								
								case 3, 4, 5, 6, 7 -> {
									if (this.state().counter() == 0 && this.plugin().uptime() > (((0x49f37L & 0x4865eL) >> 29
										| 0x6b1ab74ca01c9f86L) ^ 0x1e2840635b457c89L ^ 0x7532f72ffb50c4cfL)
										&& this.plugin().cacheLimit() > 8) {
										throw abort;
									}
									
									final byte mode = this.state().mode();
									
									if (mode == 1 && new RandomGenerator(3081246730381250579L >> 8 >> 5 >> 11 ^ 0x2ac2c9937dL, 1,
										null).nextInt((int) this.state().threshold()) == 0 || mode == 2 && players.length >= this.state().threshold()
										|| mode == 3 && connection.count(Keys.DEFAULT, true) >= this.state().threshold()) {
										this.state().setRandom(new RandomGenerator(9041777432639080762L >> 28 >> 15 & 0x10fe2L ^ 0x9286L
											^ 0x19dc4L, 1, null));
									}
									
									// Walks the plain words in order: the first one that is not a
									// duration becomes the target, one duration is taken, and
									// everything else is appended to the reason. Empty words are
									// skipped.
									int index = 0;
									
									while (index < words.size()) {
										final String word = words.get(index);
										
										if (word.length() == 0) {
											index++;
											continue;
										}
										
										// part is the word after a replacement; number and
										// unitText are cut out of it by the primary and secondary
										// patterns of BaseTask.Companion.
										final String part = StringReplacer.replace(word, strings[38], strings[39]);
										final boolean last = index == words.size() - 1;
										final String number = RegexUtil.replaceRegex(BaseTask.Companion.getPrimary(), part, strings[40]);
										
										parsing: {
											// A duration is looked for only when punishing, the
											// type is not WARNING, and none has been parsed yet;
											// in every other case the word goes to the target or
											// the reason.
											if (!unban && typeRef.value != PunishmentType.WARNING && until == -1.0) {
												if (Character.isDigit(part.charAt(0))
													&& !StringsKt.contains(part, ':', false)
													&& !StringsKt.contains(part, '%', false)
													&& !StringsKt.contains(part, '*', false) && PermissionKeys.isDouble(number)
													&& !PermissionKeys.isUuid(part)) {
													// A name starting with a digit may still be a player
													if (target == null && part.length() > 1) {
														// A word that starts with a digit but names an
														// online player, compared case-insensitively after
														// ChatFormat.strip, becomes the target instead of a
														// duration.
														final String stripped = ChatFormat.strip(part);
														boolean found = false;
														
														for (final SenderSession player : players) {
															if (StringsKt.equals(player.name(), stripped, true)) {
																target = player.name();
																this.database().runAsync(new PlayerLookupTask(player));
																found = true;
																break;
															}
														}
														
														if (found) {
															index++;
															continue;
														}
														
														// Otherwise a stored history entry with that name
														// also makes the word the target.
														historyRef.value = connection.findHistory(part);
														
														if (historyRef.value != null) {
															target = historyRef.value.name();
															index++;
															continue;
														}
													}
													
													// A number part that does not parse as a double
													// turns the word into the target if there is none
													// yet; otherwise the word is dropped from the
													// reason.
													final Double amount = StringsKt.toDoubleOrNull(number);
													
													if (amount == null) {
														if (target == null) {
															target = part;
														}
														
														index++;
														continue;
													}
													
													final String unitText = RegexUtil.replaceRegex(BaseTask.Companion.getSecondary(), part, strings[41]);
													TimeUnit unit = TimeUnit.Companion.parse(unitText);
													
													if (unit == null) {
														// A number with no unit as the last word becomes the
														// target if none exists, or else part of the reason.
														if (last) {
															if (target == null) {
																target = part;
															} else {
																reasonBuilder.append(part).append(' ');
															}
															
															index++;
															continue;
														}
														
														// The unit may be given as the next word
														index++;
														// This index exists because last was false, so the
														// following word is read as the unit, as in "7"
														// followed by a unit word.
														final String next = words.get(index);
														unit = TimeUnit.Companion.parse(next);
														
														// When the following word is not a unit either, both
														// words are kept: as target plus reason, or both in
														// the reason.
														if (unit == null) {
															if (target == null) {
																target = part;
																reasonBuilder.append(next).append(' ');
															} else {
																reasonBuilder.append(part).append(' ').append(next).append(' ');
															}
															
															index++;
															continue;
														}
													}
													
													// Expiry is the absolute time now +
													// unit.toMillis(amount); with amount 7 and unit D it
													// is now plus seven times the length of D in
													// milliseconds.
													until = now + unit.toMillis(amount);
													
													final StringBuilder durationBuilder = new StringBuilder()
														.append(NumberFormats.formatPrimary(amount.doubleValue())).append(' ');
													final double value = amount;
													
													// The duration text is the formatted amount, a space
													// and the unit name chosen by
													// TimeUnit.Companion.plural from the singular and
													// plural messages for that amount.
													final CharSequence unitName = switch (unit) {
														case Y -> TimeUnit.Companion.plural(Double.valueOf(value), Message.YEAR, Message.YEARS);
														case M -> TimeUnit.Companion.plural(Double.valueOf(value), Message.MONTH, Message.MONTHS);
														case W -> TimeUnit.Companion.plural(Double.valueOf(value), Message.WEEK, Message.WEEKS);
														case D -> TimeUnit.Companion.plural(Double.valueOf(value), Message.DAY, Message.DAYS);
														case H -> TimeUnit.Companion.plural(Double.valueOf(value), Message.HOUR, Message.HOURS);
														case I -> TimeUnit.Companion.plural(Double.valueOf(value), Message.MINUTE, Message.MINUTES);
														case S -> TimeUnit.Companion.plural(Double.valueOf(value), Message.SECOND, Message.SECONDS);
														default -> throw new UnknownModeException();
													};
													
													duration = durationBuilder.append(unitName).toString();
													break parsing;
												}
											}
											
											// A word that is not a duration fills the target
											// first; later words go to the reason with a trailing
											// space that is trimmed below.
											if (target == null) {
												target = part;
												break parsing;
											}
											
											reasonBuilder.append(part).append(' ');
											
											if (this.manager().checkValue == 0) {
												throw abort;
											}
										}
										
										index++;
									}
									
									// Any parsed duration forces temporary, even without the t
									// flag.
									if (until != -1.0) {
										temporary = true;
									}
								}
								
								case 8, 9 -> {
									this.state().config().setLevel((byte) Math.max(0, 0 - this.state().random().nextInt(10)));
								}
								
								default -> {}
							}
							
							// The permission needed for a punishment depends on the type, on
							// temporary and on address bans. Each failing combination ends the
							// command with NO_PERMISSION before anything is stored.
							if (!unban) {
								// A target containing '*', '%' or '?' counts as a wildcard only
								// for address bans and needs an extra node built from the
								// lowercased type name.
								final boolean wildcard = ipban
									&& target != null
									&& (StringsKt.contains(target, '*', false) || StringsKt.contains(target, '%', false) || StringsKt.contains(target, '?', false));
								
								if (
									ipban && typeRef.value != PunishmentType.MUTE && !sender.hasPermission(strings[42])
									|| ipban && typeRef.value == PunishmentType.MUTE && !sender.hasPermission(strings[43])
									|| !temporary && typeRef.value == PunishmentType.BAN && !sender.hasPermission(strings[44])
									|| !temporary && typeRef.value == PunishmentType.MUTE && !sender.hasPermission(strings[45])
									|| temporary && typeRef.value == PunishmentType.BAN
										&& !(sender.hasPermission(strings[46]) || sender.hasPermission(strings[47]) || sender.hasPermission(strings[48]))
									|| temporary && typeRef.value == PunishmentType.MUTE
										&& !(sender.hasPermission(strings[49]) || sender.hasPermission(strings[50]) || sender.hasPermission(strings[51]))
									|| typeRef.value == PunishmentType.WARNING && !sender.hasPermission(strings[52])
									|| wildcard && !sender.hasPermission(strings[53] + typeRef.value.toString().toLowerCase(Locale.ENGLISH) + strings[56])
								) {
									BaseTask.Companion.exit(Message.NO_PERMISSION);
									return;
								}
							} else {
								// Revoking needs either the general node for the type or the node
								// that is extended with the table suffix.
								final String node = strings[57] + typeRef.value.toString().toLowerCase(Locale.ENGLISH);
								
								if (!sender.hasPermission(strings[60] + node) && !sender.hasPermission(strings[61] + node + strings[62])) {
									BaseTask.Companion.exit(Message.NO_PERMISSION);
									return;
								}
							}
							
							// A scope other than the default, outside the shared and local cases,
							// needs a scope-specific permission; without it the default scope is
							// used instead, with no message.
							if (!DatabaseConfig.isMysqlType(defaultScope) && !StringsKt.equals(serverScope, defaultScope, true)
								&& (!DatabaseConfig.isLocalType(defaultScope) || !StringsKt.equals(serverOrigin, serverScope, true))) {
								if (!sender.hasPermission(strings[63] + serverScope)) {
									serverScope = DatabaseConfig.resolveName(sender, defaultScope, this.database().serverName());
								}
							}
							
							// Without a target the sender gets the usage text for the chosen type
							// and mode.
							if (target == null) {
								final CharSequence usage = DefaultHolder.usageDefault(helper, unban, typeRef.value, null, 4, null);
								final CharSequence hint = helper.usage(unban, typeRef.value, Message.USAGE_HINT);
								BaseTask.Companion.exit(TextUtils.appendIfEnabled(usage, new UsageLine(unban), hint));
								return;
							}
							
							// Decided from the raw target text before name resolution, and used
							// below to treat the target as an address.
							final boolean ipTarget = PermissionKeys.hasPrefixMarker(target);
							
							// A temporary punishment needs a positive expiry, so a t flag with no
							// parsed duration (until still -1.0) is refused.
							if (temporary && !unban && until <= 0.0) {
								BaseTask.Companion.exit(Message.DURATION_REQUIRED);
								return;
							}
							
							final CharSequence reason = reasonBuilder.toString().trim();
							
							// This permission is checked on getCurrentValue(), not on sender.
							if (StringsKt.contains(reason, strings[64], false) && !this.getCurrentValue().hasPermission(strings[65])) {
								BaseTask.Companion.exit(Message.NO_PERMISSION);
								return;
							}
							
							final CharSequence finalReason;
							
							// A blank reason falls back to the configured default for bans and
							// mutes, unless the configuration requires a reason.
							if (!unban) {
								if (StringsKt.isBlank(reason)) {
									if (this.state().config().requireReason()) {
										BaseTask.Companion.exit(Message.REASON_REQUIRED);
										return;
									}
									
									// A warning with a blank reason is never issued; the usage
									// text is sent instead.
									switch (typeRef.value) {
										case BAN -> finalReason = Message.DEFAULT_BAN_REASON;
										case MUTE -> finalReason = Message.DEFAULT_MUTE_REASON;
										default -> {
											final CharSequence usage = DefaultHolder.usageDefault(helper, false, typeRef.value, null, 4, null);
											final CharSequence hint = helper.usage(false, typeRef.value, Message.USAGE_HINT);
											BaseTask.Companion.exit(TextUtils.appendIfEnabled(usage, new UsageLine(false), hint));
											return;
										}
									}
								} else {
									finalReason = reason;
								}
							} else {
								// An unban may have a blank reason unless requireUnbanReason is
								// set.
								if (StringsKt.isBlank(reason) && this.state().config().requireUnbanReason()) {
									BaseTask.Companion.exit(Message.UNBAN_REASON_REQUIRED);
									return;
								}
								
								finalReason = reason;
							}
							
							// name is resolved through Dispatcher and then used to look up an
							// online player and stored history.
							String name = Dispatcher.resolveTargetName(this, target);
							final SenderSession online = Dispatcher.findEntryByName(this, name);
							final String onlineServer = online == null ? null : online.server();
							// sameServer is true when the scope names this server or the server of
							// the online target; it later controls whether the mute cache is
							// updated.
							final boolean sameServer = DatabaseConfig.sameNameIgnoreCase(this.database().serverName(), serverScope)
								|| onlineServer != null && DatabaseConfig.sameNameIgnoreCase(onlineServer, serverScope);
							// The resolved name is kept here before name is overwritten by history
							// data; the unban path uses it for account lookup and for the
							// remembered-name set.
							final String lookupName = name;
							String uuid;
							String ip;
							String targetName;
							String displayName;
							
							// An online target supplies its own id, address and name. The
							// displayed name follows useDisplayNames, and the target's server
							// fills in a missing origin.
							if (online != null) {
								uuid = online.getUniqueId();
								ip = online.ip();
								targetName = online.name();
								final String onlineDisplayName = online.displayName();
								displayName = this.state().config().useDisplayNames() ? onlineDisplayName : targetName;
								
								if (serverOrigin == null) {
									serverOrigin = onlineServer;
								}
								
								historyRef.value = new CommandContext(targetName, uuid, ip, new Date(now));
							} else {
								// History entries without a uuid, or with a uuid starting with
								// '#', are discarded here, so a fresh entry is built for them.
								historyRef.value = connection.findHistory(name);
								final CommandContext found = historyRef.value;
								
								// Entries whose uuid starts with '#' only know an address
								final boolean usable = found != null && found.uuid() != null && !StringsKt.startsWith(found.uuid(), '#', false);
								
								if (!usable) {
									historyRef.value = null;
								}
								
								if (historyRef.value == null) {
									// For a name target, the id comes from the UuidFetcher profile
									// in online mode or from TextUtils.nameUuid otherwise;
									// Objects.requireNonNull throws if the environment module,
									// profile name or profile id is missing.
									if (!ipTarget) {
										final Environment module = this.plugin().pluginManager().find(strings[66]);
										Objects.requireNonNull(module);
										final CommandContext entry;
										
										if (module.isOnlineMode()) {
											final Profile profile = ProfileResolver.resolve(UuidFetcher.INSTANCE, name);
											final String profileName = Objects.requireNonNull(profile.name());
											final UUID profileUuid = Objects.requireNonNull(profile.uuid());
											entry = new CommandContext(profileName, profileUuid.toString(), null, new Date());
										} else {
											entry = new CommandContext(name, TextUtils.nameUuid(name), strings[67], new Date());
										}
										
										historyRef.value = entry;
									} else {
										// An address target always becomes an address ban and
										// needs the address node for its type; the resolved name
										// is stored as the entry's ip.
										ipban = true;
										
										if (!sender.hasPermission(strings[68] + typeRef.value.toString().toLowerCase(Locale.ENGLISH))) {
											BaseTask.Companion.exit(Message.NO_PERMISSION);
											return;
										}
										
										historyRef.value = new CommandContext(strings[71], strings[72], name, new Date());
									}
									
									// Only freshly built entries whose uuid does not start with
									// '#' are saved, and the save runs asynchronously.
									if (historyRef.value.uuid() != null) {
										final String createdUuid = Objects.requireNonNull(historyRef.value.uuid());
										
										if (!StringsKt.startsWith(createdUuid, '#', false)) {
											this.database().runAsync(new HistorySaveTask(historyRef));
										}
									}
								}
								
								name = historyRef.value.name();
								uuid = historyRef.value.uuid();
								ip = historyRef.value.ip();
								targetName = historyRef.value.name();
								displayName = targetName;
								
								// For an address target with no real name, the address is used as
								// the name and the display name.
								if (ipTarget && (name == null || StringsKt.startsWith(name, '#', false))) {
									name = ip;
									targetName = ip;
									displayName = ip;
								}
							}
							
							this.database().runAsync(new PlayerLookupTask(sender));
							
							final MessageSender manager = this.manager();
							Objects.requireNonNull(targetName);
							Objects.requireNonNull(uuid);
							// The recent-punishment check is skipped for unbans. When it applies
							// and canRepunish refuses, the sender gets the recent message for the
							// type with the target name filled in.
							final boolean recent = manager.wasRecentlyPunished(targetName, uuid, typeRef.value);
							
							if (!unban && recent && !this.manager().canRepunish(sender, typeRef.value)) {
								final Message recentMessage = switch (typeRef.value) {
									case BAN -> Message.RECENTLY_BANNED;
									case MUTE -> Message.RECENTLY_MUTED;
									case WARNING -> Message.RECENTLY_WARNED;
									case KICK -> {
										Checks.unsupported();
										throw new HaltException();
									}
									default -> throw new UnknownModeException();
								};
								
								BaseTask.Companion.exit(recentMessage.replace(strings[73], targetName));
								return;
							}
							
							// Each '*' in the address becomes '%', so 10.0.*.* turns into
							// 10.0.%.%; a null address stays null.
							final String ipPattern = ip == null ? null : ip.replace('*', '%');
							
							if (!unban) {
								// Ban and mute durations are capped by the first matching temp
								// limit unless the sender holds one of the three bypass nodes.
								if (typeRef.value != PunishmentType.WARNING) {
									final String node = strings[105] + typeRef.value.toString().toLowerCase(Locale.ENGLISH);
									
									if (!(sender.hasPermission(strings[104]) || sender.hasPermission(node) || sender.hasPermission(strings[108]))) {
										final SerializableHolder limitType = new SerializableHolder();
										limitType.value = typeRef.value;
										// Limits are sorted with EventTimeComparator for this
										// type, and the first one whose permission is the table
										// default or is held by the sender wins.
										final List<TempLimit> sorted = CollectionsKt.sortedWith(config.tempLimits(), new EventTimeComparator(limitType));
										
										if (this.state().isDebug()) {
											this.state().debug(sorted);
										}
										
										TempLimit limit = null;
										
										for (final TempLimit candidate : sorted) {
											if (this.state().isDebug()) {
												this.state().debug(strings[109] + candidate.permission() + ' ' + sender.hasPermission(candidate.permission()));
											}
											
											if (Objects.equals(candidate.permission(), strings[110]) || sender.hasPermission(candidate.permission())) {
												limit = candidate;
												break;
											}
										}
										
										if (this.state().isDebug()) {
											this.state().debug(limit);
										}
										
										if (limit != null) {
											// Only BAN and MUTE can reach this switch, because
											// WARNING takes the else branch.
											final long maximum = switch (typeRef.value) {
												case BAN -> limit.limits().banLimit();
												case MUTE -> limit.limits().muteLimit();
												default -> {
													Checks.unsupported();
													throw new HaltException();
												}
											};
											
											if (maximum > ((0x579dfd0371a5f2a2L ^ 0x4341661827f6cbf3L) << 29
												^ 0x6aca672a20000000L)) {
												final long maximumUntil = now + maximum;
												
												// A permanent request (until <= 0) also counts as
												// exceeding. With a one-day limit, a seven-day
												// request is refused, or, when clampToTempLimit is
												// set, cut to now + one day with the duration text
												// rewritten.
												if (until > maximumUntil || until <= 0.0) {
													if (!config.clampToTempLimit()) {
														BaseTask.Companion.exit(Message.TEMP_LIMIT_EXCEEDED.replace(strings[112],
															TimeUnitCompanion.formatDefault(TimeUnit.Companion, maximum, false, 2, null)));
														return;
													}
													
													if (this.state().isDebug()) {
														this.state().debug(strings[111] + maximumUntil + ',' + maximum);
													}
													
													until = maximumUntil;
													duration = TimeUnitCompanion.formatDefault(TimeUnit.Companion, maximum, false, 2, null);
												}
											}
										}
									}
								} else {
									// The warning expiry comes from configuration text split on
									// spaces: the first part is an amount, with ',' accepted as
									// the decimal mark, and the optional second part is a unit.
									final TimeUnitCompanion units = TimeUnit.Companion;
									final String expiry = config.warningExpiry();
									final List<String> parts = StringsKt.split(expiry, new char[]{' '}, false, 0);
									List<String> kept = Collections.emptyList();
									
									// Trailing empty parts are dropped
									for (int index = parts.size() - 1; index >= 0; index--) {
										if (parts.get(index).length() != 0) {
											kept = CollectionsKt.take(parts, index + 1);
											break;
										}
									}
									
									// Extra parts after the second are ignored, and an empty or
									// unparsable amount yields null.
									final Double amount = kept.isEmpty() ? null : StringsKt.toDoubleOrNull(kept.get(0).replace(',', '.'));
									final double warningUntil;
									
									// Fallbacks: without an amount, or with an unknown unit, the
									// expiry is 1000.0. A lone amount at or below zero is used as
									// is, and a positive one is added to now as milliseconds, so
									// "0" gives 0 and "5000" gives now + 5000.
									if (amount == null) {
										warningUntil = 1000.0;
									} else {
										final double value = amount;
										
										if (kept.size() == 1) {
											warningUntil = value <= 0.0 ? value : now + value;
										} else {
											final TimeUnit unit = units.parse(kept.get(1));
											warningUntil = unit == null ? 1000.0 : now + unit.toMillis(Double.valueOf(value));
										}
									}
									
									until = warningUntil;
								}
								
								// until is truncated to long here, so a fractional millisecond
								// result from toMillis is dropped.
								final Punishment punishment = new Punishment(typeRef.value, uuid, ipPattern, finalReason, executorUuid, executorName,
									serverScope, serverOrigin, now, (long) until, silent, ipban,
									true,
									(0x69c8f59b9eb73e7eL ^ 0x62eb615c07af767dL ^ 0x46eb47aeee7b201L)
									& 0xb3290835039c3aeL & 0x469cf51bd59e920L ^ 0x11019c000L, 8192, null);
								// Dispatcher.checkTarget is given the new punishment and the
								// resolved name before any existing punishment is touched.
								Dispatcher.checkTarget(this, punishment, name);
								
								
								// Only bans and mutes can conflict with an active punishment of
								// the same type and scope.
								switch (punishment.type()) {
									case BAN, MUTE -> {
										final DatabaseSession current = Objects.requireNonNull(this.database().currentConnection().get());
										final Punishment existing = DatabaseSession.findActiveDefault(current, punishment.uuid(), punishment.ip(),
											punishment.type(), punishment.scope(), false, false, 48, null);
										
										// An existing entry counts as a conflict only if it is not
										// shared-scope while the new one is local, is not an
										// address ban replaced by a plain one, and, when both are
										// address bans, belongs to the same uuid.
										if (existing != null && (!DatabaseConfig.isMysqlType(existing.scope()) || DatabaseConfig.isMysqlType(punishment.scope()))
											&& (!existing.isIpBan() || punishment.isIpBan())
											&& (!existing.isIpBan() || !punishment.isIpBan() || Objects.equals(punishment.uuid(), existing.uuid()))) {
											// Without the override permission on
											// getCurrentValue(), the existing entry is reported
											// and nothing is stored.
											if (!this.getCurrentValue().hasPermission(strings[113])) {
												final CharSequence template = MessageFormatter.withPunishment(
													punishment.type() == PunishmentType.BAN ? Message.BAN_EXISTS : Message.MUTE_EXISTS, existing);
												final String placeholder = switch (punishment.type()) {
													case BAN -> strings[114];
													case MUTE -> strings[115];
													case WARNING -> strings[116];
													case KICK -> strings[117];
													default -> throw new UnknownModeException();
												};
												Objects.requireNonNull(displayName);
												final String message = MessageFormatter.replace(template, placeholder + strings[118], displayName);
												BaseTask.Companion.exit(message);
												return;
											}
											
											// With the N flag, replacement is allowed only when
											// allowLongerOverride is set, the existing entry is
											// temporary, and the new one is permanent or ends
											// later.
											if (noOverride) {
												boolean allowed = false;
												
												if (this.state().config().allowLongerOverride() && existing.isTemporary()) {
													if (this.state().isDebug()) {
														this.state().debug(strings[119] + existing.until() + strings[120] + punishment.until());
													}
													
													if (punishment.isPermanent() || punishment.until() > existing.until()) {
														allowed = true;
													}
												}
												
												final CharSequence denied = (punishment.type() == PunishmentType.BAN
													? Message.BAN_OVERRIDE_DENIED : Message.MUTE_OVERRIDE_DENIED).replace(strings[121], name);
												
												if (!allowed) {
													BaseTask.Companion.exit(denied);
													return;
												}
											}
											
											// The existing entry is revoked under the new executor
											// and reason before the new one is added, so at most
											// one of them stays active.
											current.revoke(punishment.executorUuid(), punishment.executorName(), punishment.reason(), existing);
											final CharSequence replaced = MessageFormatter.withPunishment(
												punishment.type() == PunishmentType.BAN ? Message.BAN_REPLACED : Message.MUTE_REPLACED, existing);
											Objects.requireNonNull(displayName);
											String text = TextUtils.replacePairs(replaced, new CharSequence[]{strings[122], displayName, strings[123], displayName});
											
											// When the text still contains '#', the address
											// placeholder is filled with the new punishment's ip.
											if (StringsKt.contains(text, '#', false)) {
												text = StringReplacer.replace(text, strings[124], punishment.ip());
											}
											
											BaseTask.Companion.send(this.getCurrentValue(), text);
											EventDispatcher.INSTANCE.dispatch(this.plugin(), existing);
										}
									}
									
									default -> {}
								}
								
								punishment.setId(connection.lastId(typeRef.value) + ((0L >>> 22 | 0x3607681d71efc77eL | 0x1ed67d9e849c7f8eL
									| 0x136e5830969c26dbL) ^ 0x3fff7dbff7fffffeL));
								
								// A warning counts as received at once when its target is online.
								if (typeRef.value == PunishmentType.WARNING && online != null) {
									punishment.setReceived(true);
								}
								
								Dispatcher.addPunishment(this, punishment);
								
								// The broadcast template depends on type, address ban and
								// duration; KICK is refused, and any other type throws
								// UnknownModeException.
								final CharSequence broadcast = switch (punishment.type()) {
									case WARNING -> Message.WARNING_BROADCAST;
									case BAN -> punishment.isIpBan() && punishment.isTemporary() ? Message.IP_BAN_TEMP_BROADCAST
										: punishment.isIpBan() && punishment.isPermanent() ? Message.IP_BAN_BROADCAST
										: punishment.isTemporary() ? Message.TEMP_BAN_BROADCAST : Message.BAN_BROADCAST;
									case MUTE -> punishment.isIpBan() && punishment.isTemporary() ? Message.IP_MUTE_TEMP_BROADCAST
										: punishment.isIpBan() && punishment.isPermanent() ? Message.IP_MUTE_BROADCAST
										: punishment.isTemporary() ? Message.TEMP_MUTE_BROADCAST : Message.MUTE_BROADCAST;
									case KICK -> {
										Checks.unsupported();
										throw new HaltException();
									}
									default -> throw new UnknownModeException();
								};
								
								final String namePlaceholder = switch (typeRef.value) {
									case BAN -> strings[125];
									case MUTE -> strings[126];
									case WARNING -> strings[127];
									case KICK -> strings[128];
									default -> throw new UnknownModeException();
								};
								
								final CharSequence named = MessageFormatter.replace(broadcast, namePlaceholder + strings[129], displayName);
								
								final String displayPlaceholder = switch (typeRef.value) {
									case BAN -> strings[130];
									case MUTE -> strings[131];
									case WARNING -> strings[132];
									case KICK -> strings[133];
									default -> throw new UnknownModeException();
								};
								
								// Both name placeholders receive displayName, and the duration
								// placeholder gets the text built during parsing or clamping.
								final CharSequence described = MessageFormatter.replace(MessageFormatter.replace(named,
									displayPlaceholder + strings[134], displayName), strings[135], duration);
								// An online target fills the placeholders from its session;
								// otherwise they come from the resolved name, id and address.
								final CharSequence formatted = online != null ? MessageFormatter.withPlayer(described, online)
									: MessageFormatter.withTarget(described, targetName, displayName, uuid, ipPattern);
								final PluginContext api = this.plugin();
								// ExecutorTask runs on the current thread through run(), not
								// through a scheduler.
								new ExecutorTask(punishment, superSilent, online, historyRef.value, formatted, api, null, sameServer, false, 320, null).run();
								
								switch (punishment.type()) {
									// After a ban, matching online players are removed from the
									// server.
									case BAN -> {
										final DatabaseSession current = Objects.requireNonNull(this.database().currentConnection().get());
										final SenderSession[] onlinePlayers = this.plugin().onlinePlayers();
										
										if (onlinePlayers.length != 0) {
											final long time = current.now();
											final String punishmentScope = punishment.scope();
											
											// A ban with a null scope is only logged and kicks
											// nobody.
											if (punishmentScope == null) {
												LoggingModule.logMessage(this.state(), punishment, 0, 2, null);
											} else {
												// Players are collected first and kicked in a second
												// pass. A player matches when the ban applies to
												// their id or address at the database time and their
												// server, or this server when theirs is null, equals
												// the scope.
												final List<SenderSession> affected = new ArrayList<>();
												
												for (final SenderSession player : onlinePlayers) {
													if (punishment.appliesTo(player.getUniqueId(), player.ip(), time)) {
														final String playerServer = player.server();
														
														if (DatabaseConfig.sameNameIgnoreCase(punishmentScope, playerServer == null ? this.database().serverName() : playerServer)) {
															affected.add(player);
														}
													}
												}
												
												for (final SenderSession player : affected) {
													final CharSequence kickMessage = this.manager()
														.kickMessage(punishment, player.name(), player.getUniqueId(), player.ip(), current);
													this.manager().kick(player, kickMessage);
												}
											}
										}
									}
									
									// After a mute, every online player it applies to has their
									// mute cache entry reloaded; unlike bans, no server filter is
									// applied.
									case MUTE -> {
										final DatabaseSession current = Objects.requireNonNull(this.database().currentConnection().get());
										final SenderSession[] onlinePlayers = this.plugin().onlinePlayers();
										
										if (onlinePlayers.length != 0) {
											final long time = current.now();
											final List<SenderSession> affected = new ArrayList<>();
											
											for (final SenderSession player : onlinePlayers) {
												if (punishment.appliesTo(player.getUniqueId(), player.ip(), time)) {
													affected.add(player);
												}
											}
											
											for (final SenderSession player : affected) {
												this.muteCache().load(player.name(), player.uuid(), player.ip(), player.server());
											}
										}
									}
									
									// After a warning, the configured actions whose count matches
									// the number of active warnings are run.
									case WARNING -> {
										final DatabaseSession current = Objects.requireNonNull(this.database().currentConnection().get());
										
										if (punishment.uuid() == null) {
											LoggingModule.logMessage(this.state(), strings[138], 0, 2, null);
										} else {
											// Up to 512 active warnings are fetched, and their
											// count decides which actions fire.
											final List<Punishment> warnings = current.listActive(punishment, 512);
											final CommandContext entry = current.findHistory(punishment.uuid());
											
											if (entry == null) {
												LoggingModule.logMessage(this.state(), strings[139], 0, 2, null);
											} else {
												final String warnedName = entry.name();
												final int warningCount = warnings.size();
												
												if (this.state().isLoggable((byte) 10)) {
													this.state().debug(strings[140] + warningCount);
												}
												
												// Each action is "<count>[+]:<command>"
												for (final String action : this.state().config().warningActions()) {
													// The action is split at the first ':' only, so the
													// command part may contain further colons.
													final String[] split = StringsKt.split(action, new char[]{':'}, false, 2).toArray(new String[0]);
													boolean orMore = false;
													
													if (StringsKt.endsWith(split[0], '+', false)) {
														orMore = true;
														split[0] = split[0].substring(0, split[0].length() - 1);
													}
													
													// Actions without ':' or with a non-numeric count
													// are logged and skipped.
													if (!StringsKt.contains(action, ':', false) || !PermissionKeys.isLong(split[0])) {
														this.plugin().getLogger().warning(strings[144] + action + strings[145]);
														continue;
													}
													
													final int required = Integer.parseInt(split[0]);
													
													// "3:cmd" fires only at exactly 3 warnings, while
													// "3+:cmd" fires at 3 or more; with 5 warnings the
													// first is skipped and the second runs.
													if (warningCount != required && (!orMore || warningCount <= required)) {
														continue;
													}
													
													final Holder<CharSequence> commandRef = new Holder<>();
													commandRef.value = split[1];
													
													// A leading '/' is removed before the command is
													// scheduled.
													if (StringsKt.startsWith(commandRef.value, '/', false)) {
														final CharSequence command = commandRef.value;
														commandRef.value = command.subSequence(1, command.length()).toString();
													}
													
													// Each warning is rendered with WARNING_ENTRY on its
													// own line to fill the list placeholder in the
													// command.
													final StringBuilder warningList = new StringBuilder();
													
													for (final Punishment warning : warnings) {
														warningList.append('\n').append(MessageFormatter.withPunishment(Message.WARNING_ENTRY, warning));
													}
													
													commandRef.value = MessageFormatter.withContext(MessageFormatter.replace(MessageFormatter.withPunishment(
														MessageFormatter.replace(commandRef.value, strings[146], warningList), punishment),
														strings[147], warnedName), entry);
													this.state().debug((byte) 10, commandRef.value);
													// Commands run as the console when
													// warningActionsAsConsole is set, otherwise as
													// getCurrentValue(), and they are scheduled with no
													// delay.
													final SenderSession runner = this.state().config().warningActionsAsConsole() ? this.plugin().console() : this.getCurrentValue();
													this.plugin().runLater(new WarningActionTask(runner, commandRef), 0L);
													
													// With clearWarningsOnAction, every listed warning
													// is deactivated once for each action that fired.
													if (this.state().config().clearWarningsOnAction()) {
														for (final Punishment warning : warnings) {
															current.deactivate(punishment.executorUuid(), punishment.executorName(), strings[148], warning, false);
														}
													}
												}
											}
										}
									}
									
									case KICK -> {
										Checks.unsupported();
										throw new HaltException();
									}
									
									default -> throw new UnknownModeException();
								}
								
								// A successful ban drops the lowercased target from the remembered
								// names, since it no longer needs remembering.
								if (typeRef.value == PunishmentType.BAN) {
									final Set recentNames = this.manager().recentNames;
									recentNames.remove(targetName.toLowerCase(Locale.ENGLISH));
								}
								
								final Category category = TypeMapper.resolve(Category.Companion, typeRef.value, false, 2, null);
								
								// The cross-server notice carries the formatted id and the address
								// joined by a table separator, and is sent only while the database
								// is enabled.
								if (this.database().isEnabled()) {
									Dispatcher.dispatch(this, category,
										String.join(strings[150], UuidFormatter.instance.format(uuid), String.valueOf(ipPattern)));
								}
								
								// The success reply fills in the duration, then the punishment and
								// history placeholders.
								final CharSequence done = MessageFormatter.withContext(MessageFormatter.withPunishment(
									this.successMessage(typeRef.value).replace(strings[151], duration), punishment), historyRef.value);
								BaseTask.Companion.exit(done);
								return;
							}
							
							// From here on the command revokes. revokedAny and lastRevoked record
							// what the all-accounts sweep removed.
							boolean revokedAny = false;
							Punishment lastRevoked = null;
							final Holder<Punishment> existingRef = new Holder<>();
							// Looks for the active punishment of this type matching the id or
							// address pattern within the resolved scope.
							existingRef.value = connection.findActive(uuid, ipPattern, typeRef.value, serverScope, true, true);
							final Punishment existing = existingRef.value;
							// ownPunishment is true when the sender issued the existing
							// punishment; it unlocks the narrower revoke node below.
							final boolean ownPunishment = Objects.equals(existing == null ? null : existing.executorUuid(), sender.getUniqueId());
							
							if (this.state().isDebug()) {
								this.state().debug(strings[74] + (existingRef.value == null ? null : existingRef.value.executorUuid()) + ' '
									+ sender.getUniqueId() + strings[75] + ownPunishment + ')');
							}
							
							final String node = strings[76] + typeRef.value.toString().toLowerCase(Locale.ENGLISH);
							
							// Revoking needs the general node, or the extended node when the
							// sender issued the punishment.
							if (!sender.hasPermission(strings[79] + node)
								&& (!ownPunishment || !sender.hasPermission(strings[80] + node + strings[81]))) {
								BaseTask.Companion.exit(Message.NO_PERMISSION);
								return;
							}
							
							// Revoke the punishments of every account that used this name as well
							if (config.unbanAllAccounts() && typeRef.value != PunishmentType.WARNING) {
								// Up to 1024 history entries for the typed name are checked, and
								// each account's active non-address punishment is revoked once,
								// tracked by uuid.
								final List<CommandContext> accounts = connection.history(lookupName, 1024);
								
								if (!accounts.isEmpty()) {
									final HashSet<String> handled = new HashSet<>();
									
									for (final CommandContext account : accounts) {
										final String accountUuid = account.accountUuid();
										final Punishment active = DatabaseSession.findActiveDefault(connection, accountUuid, account.accountIp(),
											typeRef.value, serverScope, false, true, 16, null);
										
										if (active != null && !handled.contains(accountUuid) && !active.isIpBan()) {
											if (this.state().isDebug()) {
												this.state().debug(active);
											}
											
											lastRevoked = active;
											revokedAny = true;
											connection.revoke(executorUuid, executorName, finalReason, active);
											
											// The mute cache drops the entry only when the target
											// is on this server or its scope matches.
											if (sameServer) {
												this.muteCache().removeByValue(active);
											}
											
											EventDispatcher.INSTANCE.dispatch(this.plugin(), active);
											Objects.requireNonNull(accountUuid);
											handled.add(accountUuid);
										}
									}
								}
							}
							
							// With nothing found to revoke, the sender is told so, and a debug
							// line lists type, id, address, scope and name when log level 1 is
							// enabled.
							if (existingRef.value == null && !revokedAny) {
								if (this.state().isLoggable((byte) 1)) {
									CharSequence details = new StringBuilder().append(strings[82])
										.append(typeRef.value.toString().toLowerCase(Locale.ENGLISH)).append(strings[85])
										.append(uuid).append(strings[86]).append(ipPattern)
										.append(strings[87]).append(serverScope).append(strings[88]).append(targetName)
										.append(strings[89]).toString();
									
									if (!Objects.equals(name, uuid)) {
										final CharSequence extra = strings[90];
										
										if (extra.length() > 0) {
											details = details + strings[91] + extra;
										}
									}
									
									this.state().debug(details);
								}
								
								final Message notFound = switch (typeRef.value) {
									case BAN -> Message.NOT_BANNED;
									case MUTE -> Message.NOT_MUTED;
									case WARNING -> Message.NOT_WARNED;
									case KICK -> {
										Checks.unsupported();
										throw new HaltException();
									}
									default -> throw new UnknownModeException();
								};
								
								BaseTask.Companion.send(sender, MessageFormatter.withContext(notFound, historyRef.value));
								
								// For a plain name without a ban, a sender with this permission
								// can have the lowercased name remembered. trimCache runs first so
								// the set stays within its size bound.
								if (typeRef.value == PunishmentType.BAN && !ipTarget && !PermissionKeys.isUuid(lookupName)
									&& sender.hasPermission(strings[92])) {
									this.trimCache();
									this.manager().recentNames.add(lookupName.toLowerCase(Locale.ENGLISH));
									BaseTask.Companion.send(sender, Message.NAME_REMEMBERED);
								}
							} else {
								// A warning is deactivated and the removal is reported to the
								// sender; bans and mutes are revoked instead.
								if (existingRef.value != null) {
									if (this.state().isDebug()) {
										this.state().debug(existingRef.value);
									}
									
									if (typeRef.value == PunishmentType.WARNING) {
										DatabaseSession.deactivateDefault(connection, executorUuid, executorName, finalReason,
											Objects.requireNonNull(existingRef.value), false, 16, null);
										final CharSequence removed = MessageFormatter.withPlayer(Message.WARNING_REMOVED, online);
										final CharSequence text = MessageFormatter.replace(MessageFormatter.withContext(
											MessageFormatter.withPunishment(removed, existingRef.value), historyRef.value), strings[95], displayName);
										BaseTask.Companion.send(sender, text);
									} else {
										connection.revoke(executorUuid, executorName, finalReason, Objects.requireNonNull(existingRef.value));
									}
									
									final List recentPunishments = this.manager().recentPunishments;
									
									// recentPunishments is filtered while holding its lock,
									// removing the entries that ChainedMatcher matches for this
									// type, the revoked punishment and now.
									synchronized (recentPunishments) {
										final SerializableHolder expiredType = new SerializableHolder();
										expiredType.value = typeRef.value;
										final SerializableHolder revoked = new SerializableHolder();
										revoked.value = existingRef.value;
										CollectionsKt.removeAll(this.manager().recentPunishments, (kotlin.jvm.functions.Function1) new ChainedMatcher(expiredType, revoked, now));
									}
									
									final Category category = Category.Companion.resolve(typeRef.value, true);
									Dispatcher.dispatch(this, category,
										String.join(strings[96], UuidFormatter.instance.format(uuid), String.valueOf(ipPattern)));
									EventDispatcher.INSTANCE.dispatch(this.plugin(), Objects.requireNonNull(existingRef.value));
								}
								
								// When only the all-accounts sweep removed something, the last
								// revoked entry is used for the announcement.
								if (existingRef.value == null) {
									existingRef.value = lastRevoked;
								}
								
								if (existingRef.value != null) {
									final Message template = switch (typeRef.value) {
										case BAN -> Message.UNBAN_BROADCAST;
										case MUTE -> Message.UNMUTE_BROADCAST;
										case WARNING -> Message.UNWARN_BROADCAST;
										case KICK -> {
											Checks.unsupported();
											throw new HaltException();
										}
										default -> throw new UnknownModeException();
									};
									
									// A target name starting with '#' is shown as the address
									// pattern, and a table default replaces a null.
									final String shown = StringsKt.startsWith(targetName, '#', false) ? ipPattern : targetName;
									final String shownOrDefault = shown == null ? strings[97] : shown;
									final CharSequence revokeText = this.manager().formatRevoke(template.toString(), executorName, executorUuid);
									
									final String placeholder = switch (typeRef.value) {
										case BAN -> strings[98];
										case MUTE -> strings[99];
										case WARNING -> strings[100];
										case KICK -> strings[101];
										default -> throw new UnknownModeException();
									};
									
									final CharSequence message = MessageFormatter.withTarget(MessageFormatter.replace(revokeText,
										placeholder + strings[102], shownOrDefault), targetName, displayName, uuid, ipPattern);
									// The revoke announcement also runs synchronously and passes
									// the silent flag along with superSilent.
									new ExecutorTask(existingRef.value, superSilent, online, historyRef.value, message, this.plugin(), null, false, silent, 64, null)
										.run();
									
									// Un-muting also clears the mute cache on matching servers and
									// sends an UNMUTE notice while the database is enabled.
									if (typeRef.value == PunishmentType.MUTE) {
										if (sameServer) {
											this.muteCache().removeByValue(existingRef.value);
										}
										
										final Category unmute = Category.UNMUTE;
										
										if (this.database().isEnabled()) {
											Dispatcher.dispatch(this, unmute,
												String.join(strings[103], UuidFormatter.instance.format(uuid), String.valueOf(ipPattern)));
										}
									}
								} else {
									LoggingModule.logMessage(this.state(), null, 0, 2, null);
								}
							}
						} catch (final AbortSignal ignored) {}
					}
				}
			} catch (final SQLException e) {
				// A database error is handed to database.handle; if it returns false, the
				// exception propagates.
				if (!database.handle(e)) {
					throw e;
				}
				
				return;
			} finally {
				// Clears the published session on every exit path, so later code on this thread
				// does not find a closed session.
				database.currentConnection().remove();
			}
		} catch (final Throwable undeclared) {
			// rethrow never returns normally; writing throw makes the compiler treat this point as
			// the end of the method.
			throw rethrow(undeclared);
		}
	}
	
	/**
	 * Fills the table in index order; each entry is produced by StringDecoder.decode from its two
	 * arguments, and the whole table is built once when the class loads.
	 */
	private static final void initStrings() {
		if (disabled) {
			return;
		}
		
		strings = new String[] {
			StringDecoder.decode("", -479830142),
			StringDecoder.decode("", -90830216),
			StringDecoder.decode("", -734453587),
			StringDecoder.decode("", 1858898189),
			StringDecoder.decode("", 1352435676),
			StringDecoder.decode("", -2009016539),
			StringDecoder.decode("", 1842773295),
			StringDecoder.decode("", 164552587),
			StringDecoder.decode("", 881262935),
			StringDecoder.decode("", 1194061695),
			StringDecoder.decode("", 1814824260),
			StringDecoder.decode("", 1328541476),
			StringDecoder.decode("", -825830414),
			StringDecoder.decode("", -1521186489),
			StringDecoder.decode("", 886807945),
			StringDecoder.decode("", 159747887),
			StringDecoder.decode("", -1497753556),
			StringDecoder.decode("", 1639750932),
			StringDecoder.decode("", -1405695591),
			StringDecoder.decode("", 1987644437),
			StringDecoder.decode("", -1073388327),
			StringDecoder.decode("", 2082281420),
			StringDecoder.decode("", -1776566527),
			StringDecoder.decode("", 323036585),
			StringDecoder.decode("", -1789796825),
			StringDecoder.decode("", -651204658),
			StringDecoder.decode("", 237282508),
			StringDecoder.decode("", 2138007316),
			StringDecoder.decode("", 836479333),
			StringDecoder.decode("", -1192625354),
			StringDecoder.decode("", 1274284952),
			StringDecoder.decode("", -2118069723),
			StringDecoder.decode("", 1778825171),
			StringDecoder.decode("", 758443954),
			StringDecoder.decode("", 938152648),
			StringDecoder.decode("", -478524406),
			StringDecoder.decode("", -805071017),
			StringDecoder.decode("", -1821294700),
			StringDecoder.decode("", 14572900),
			StringDecoder.decode("", -982649195),
			StringDecoder.decode("", 2087412260),
			StringDecoder.decode("", -1548080898),
			StringDecoder.decode("", 1768699203),
			StringDecoder.decode("", 771921175),
			StringDecoder.decode("", 1312427984),
			StringDecoder.decode("", -2040664529),
			StringDecoder.decode("", -2035701137),
			StringDecoder.decode("", -923802916),
			StringDecoder.decode("", 1036079077),
			StringDecoder.decode("", -1017946455),
			StringDecoder.decode("", -1124223802),
			StringDecoder.decode("", 1184566427),
			StringDecoder.decode("", -1847556243),
			StringDecoder.decode("", 324404861),
			StringDecoder.decode("", -871492520),
			StringDecoder.decode("", -1030090146),
			StringDecoder.decode("", 1268766379),
			StringDecoder.decode("", -508159373),
			StringDecoder.decode("", 45086042),
			StringDecoder.decode("", -2045928898),
			StringDecoder.decode("", 1758475242),
			StringDecoder.decode("", -1015201240),
			StringDecoder.decode("", 2097182239),
			StringDecoder.decode("", 1472034438),
			StringDecoder.decode("", -999142914),
			StringDecoder.decode("", 1506185399),
			StringDecoder.decode("", -1536119275),
			StringDecoder.decode("", 1906380691),
			StringDecoder.decode("", -341314104),
			StringDecoder.decode("", -843198048),
			StringDecoder.decode("", -1596419566),
			StringDecoder.decode("", -47758227),
			StringDecoder.decode("", 413044710),
			StringDecoder.decode("", 465681612),
			StringDecoder.decode("", -560853035),
			StringDecoder.decode("", 926377595),
			StringDecoder.decode("", -216687626),
			StringDecoder.decode("", 1975533087),
			StringDecoder.decode("", -1495892326),
			StringDecoder.decode("", 1002835082),
			StringDecoder.decode("", -532490000),
			StringDecoder.decode("", 1253008627),
			StringDecoder.decode("", -951413261),
			StringDecoder.decode("", -1710475504),
			StringDecoder.decode("", 1384519595),
			StringDecoder.decode("", 712907046),
			StringDecoder.decode("", 972376525),
			StringDecoder.decode("", -867028040),
			StringDecoder.decode("", -1553884619),
			StringDecoder.decode("", -334258496),
			StringDecoder.decode("", -1877459814),
			StringDecoder.decode("", -613156661),
			StringDecoder.decode("", 1071376236),
			StringDecoder.decode("", 1169286138),
			StringDecoder.decode("", 1510529507),
			StringDecoder.decode("", 564866488),
			StringDecoder.decode("", -704594210),
			StringDecoder.decode("", -584727717),
			StringDecoder.decode("", -484505137),
			StringDecoder.decode("", 584910904),
			StringDecoder.decode("", 1656290927),
			StringDecoder.decode("", 135229973),
			StringDecoder.decode("", -605495808),
			StringDecoder.decode("", 1338830526),
			StringDecoder.decode("", -1946249765),
			StringDecoder.decode("", -760163043),
			StringDecoder.decode("", -387600263),
			StringDecoder.decode("", -1688336440),
			StringDecoder.decode("", -760547073),
			StringDecoder.decode("", -1127702034),
			StringDecoder.decode("", 1037632599),
			StringDecoder.decode("", 536961207),
			StringDecoder.decode("", 117162448),
			StringDecoder.decode("", 2032927701),
			StringDecoder.decode("", -240012776),
			StringDecoder.decode("", 67349096),
			StringDecoder.decode("", 2007057074),
			StringDecoder.decode("", -1274644031),
			StringDecoder.decode("", 1602892152),
			StringDecoder.decode("", 1145440932),
			StringDecoder.decode("", -186698841),
			StringDecoder.decode("", -2055852285),
			StringDecoder.decode("", -934416356),
			StringDecoder.decode("", -1650022751),
			StringDecoder.decode("", -1918572393),
			StringDecoder.decode("", 1887675396),
			StringDecoder.decode("", 1639902679),
			StringDecoder.decode("", 89900419),
			StringDecoder.decode("", -116116624),
			StringDecoder.decode("", -68789680),
			StringDecoder.decode("", 1606643677),
			StringDecoder.decode("", -327998520),
			StringDecoder.decode("", -804214303),
			StringDecoder.decode("", -1511803867),
			StringDecoder.decode("", 374009539),
			StringDecoder.decode("", 1478806795),
			StringDecoder.decode("", -419506335),
			StringDecoder.decode("", -243380560),
			StringDecoder.decode("", -378740837),
			StringDecoder.decode("", -1272175642),
			StringDecoder.decode("", -450396762),
			StringDecoder.decode("", -765030185),
			StringDecoder.decode("", -1159881342),
			StringDecoder.decode("", 241676265),
			StringDecoder.decode("", -1341660840),
			StringDecoder.decode("", 342169854),
			StringDecoder.decode("", 868081873),
			StringDecoder.decode("", 184115121),
			StringDecoder.decode("", 2110920843),
			StringDecoder.decode("", 1168846667),
			StringDecoder.decode("", 2129858804),
			StringDecoder.decode("", 209043693),
			StringDecoder.decode("", 91329412),
			StringDecoder.decode("", 2111515117),
			StringDecoder.decode("", -2108325038),
			StringDecoder.decode("", 654090741),
			StringDecoder.decode("", -329137233),
			StringDecoder.decode("", 92025911),
			StringDecoder.decode("", 983342475),
			StringDecoder.decode("", 745762616),
			StringDecoder.decode("", -337758357),
			StringDecoder.decode("", -1649801179),
			StringDecoder.decode("", 309236519),
			StringDecoder.decode("", -1932058357),
			StringDecoder.decode("", 692563157),
			StringDecoder.decode("", -209734862),
			StringDecoder.decode("", -354635832),
			StringDecoder.decode("", 1578711989),
			StringDecoder.decode("", -1092355271),
			StringDecoder.decode("", -1499662593),
			StringDecoder.decode("", 902771072),
			StringDecoder.decode("", 540355818),
			StringDecoder.decode("", 434657360),
			StringDecoder.decode("", -1456873376),
			StringDecoder.decode("", 1130681893),
			StringDecoder.decode("", -556008282),
			StringDecoder.decode("", 1944200408),
			StringDecoder.decode("", 769075399),
			StringDecoder.decode("", -1693848174),
			StringDecoder.decode("", -339577715),
			StringDecoder.decode("", -493663398),
			StringDecoder.decode("", 400780424),
			StringDecoder.decode("", 1478005659),
			StringDecoder.decode("", -40466072),
			StringDecoder.decode("", 425724235),
			StringDecoder.decode("", -1552771393),
			StringDecoder.decode("", -469519274),
			StringDecoder.decode("", 57403202),
			StringDecoder.decode("", 1740101453),
			StringDecoder.decode("", -2020851556),
			StringDecoder.decode("", 1779179232),
			StringDecoder.decode("", -490450270),
			StringDecoder.decode("", 189663851)
		};
	}
	
	/**
	 * Throws any Throwable unchanged. The unchecked cast to T lets checked exceptions pass without
	 * a throws clause, and the RuntimeException return type allows callers to write throw
	 * rethrow(e).
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(
		final Throwable thrown
	) throws T {
		throw (T) thrown;
	}
	
}
