/*
 * Connects the plugin's declared Bukkit commands to registered command objects, checks
 * permissions, and runs each command through the server's executor. register attaches this class
 * to the declared commands that this plugin owns, and onCommand hands each call to handleCommand,
 * which cleans the arguments, resolves the name and dispatches either the matching entry or a
 * fallback entry.
 */
package welsara;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import com.google.common.collect.ObjectArrays;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

@Order(value = 0)
public final class WelsaRaCommand extends BukkitCommandBase {
	/**
	 * Filled once by the static block at class load; handleCommand reads indexes 1, 2 and 5.
	 */
	private static String[] messages;

	static {
		initMessages();
	}

	private static final void initMessages() {
		messages = new String[]{
				StringDecoder.decode("", 1079484072),
				StringDecoder.decode("", -2017300099),
				StringDecoder.decode("", 662814332),
				StringDecoder.decode("", 1150517632),
				StringDecoder.decode("", -1091021388),
				StringDecoder.decode("", 636932259),
				StringDecoder.decode("", 312922171)
		};
	}

	public WelsaRaCommand(PluginContext owner) {
		super(owner);
	}

	@Override
	public void register() {
		LoggingModule logger = this.server.getService(LoggingModule.class);
		logger.initialize();
		Plugin plugin = BukkitBridge.instance.asPlugin(this.server);
		Map<String, Map<String, Object>> commands = plugin.getDescription().getCommands();
		for (Map.Entry<String, Map<String, Object>> entry : commands.entrySet()) {
			String cmd = entry.getKey();
			PluginCommand pcmd = plugin.getServer().getPluginCommand(cmd);
			// Commands that are declared in the description but have no PluginCommand on the
			// server are skipped instead of failing.
			if (pcmd == null) {
				continue;
			}
			// Only commands owned by this plugin get our executor and permission message
			if (Checks.isSamePlugin(pcmd.getPlugin(), this.server)) {
				pcmd.setExecutor(this);
				pcmd.setPermissionMessage(Message.noPermission.toString());
			}
		}
		super.register();
	}

	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return this.handleCommand(sender, command, label, args);
	}

	private final void dispatch(SenderSession sender, String[] args, BaseCommand command, String label) {
		// The command body goes to server.execute instead of running inline, so the true that
		// handleCommand returns does not reflect how the command turned out.
		this.server.execute(() -> command.execute(sender, args, label));
	}

	public final boolean handleCommand(CommandSender sender, Command command, String label, String[] args) {
		// Drop empty arguments
		Collection<String> filtered = new ArrayList<>();
		for (String ent : args) {
			if (!StringUtils.isEmpty(ent)) {
				filtered.add(ent);
			}
		}
		// Example: the arguments ["a", "", "b"] become ["a", "b"].
		String[] arr = filtered.toArray(new String[0]);

		SenderSession commandSender = this.server.wrapCommandSender(sender);
		String initCmd;
		if (command == null) {
			initCmd = label;
		} else {
			String name = command.getName();
			// The label is used when the command or its name is null.
			initCmd = name == null ? label : name;
		}

		String commandLabel = initCmd;
		if (StringUtils.startsWith(initCmd, messages[1], false, 2, null)) {
			// The length removed is taken from messages[2]. The shortened label only goes to
			// dispatch, and lookups still use initCmd.
			commandLabel = commandLabel.substring(messages[2].length());
		}

		BaseCommand subCommand = (BaseCommand) findEntry(initCmd);
		if (subCommand != null) {
			String permission = subCommand.getPermission();
			// A null permission means no permission check is made.
			if (permission != null && !commandSender.hasPermission(permission)) {
				BaseTask.messenger.send(commandSender, (CharSequence) Message.noPermission);
				return true;
			}
			dispatch(commandSender, arr, subCommand, commandLabel);
			return true;
		}

		// Unknown command: hand it to the fallback command with the command name prepended
		String[] fallbackArgs = ObjectArrays.concat(initCmd, arr);
		BaseCommand fallback = (BaseCommand) findEntry(messages[5]);
		if (fallback == null) {
			BaseTask.messenger.send(commandSender, (CharSequence) Message.commandNotFound);
			return true;
		}
		dispatch(commandSender, fallbackArgs, fallback, commandLabel);
		// Every path returns true, so Bukkit never shows its usage text.
		return true;
	}
}
