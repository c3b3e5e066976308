/*
 * Returns the server's online players as an array. On the primary thread the list is read
 * directly. From other threads the lookup either runs as a task on the primary thread, with the
 * caller waiting for its result, or reuses a per-thread, soft-referenced copy that is younger than
 * a given age. The static initializer decides whether the Bukkit lookup method is called
 * reflectively or whether getOnlinePlayers is used. getPlayers wraps each Player as a
 * SenderSession. Most methods return early, with null or a fixed value, when VaultHook.providers()
 * is null or halted is set.
 */
package welsara;

import java.lang.ref.SoftReference;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/*
 * Looks up the online players and keeps a short-lived
 *  per-thread copy of the result.
 */
final class PlayerCache extends OnlinePlayers 
{
	private static final long CACHE_MILLIS;
	private static final Player[] EMPTY_PLAYERS;
	private static Method onlinePlayersMethod;
	private static final boolean useReflection;
	private static final Callable playersTask;
	/**
	 * Each thread gets its own entry from EntryFactory. fetchPlayers reads it as a
	 * ReferenceTimestamp that holds a soft reference to an array and the time the array was
	 * stored.
	 */
	private final ThreadLocal localCache = new EntryFactory(this);
	private static String[] methodNames;
	protected static int state;
	protected static boolean halted;

	static
	{
		CACHE_MILLIS = 100L;
		boolean stopped = halted;
		int flow = state;
		
		if (stopped)
		{
			EMPTY_PLAYERS = null;
			playersTask = null;
			useReflection = false;
		}
		else
		{
			initMethodNames();
			EMPTY_PLAYERS = new Player[0];
			playersTask = new OnlinePlayersCallable();
			
			try 
			{
				// Looks up a public no-argument Bukkit method by the first name in methodNames.
				// Any failure is wrapped in RuntimeException, so loading the class fails.
				Method method = Bukkit.class.getMethod(methodNames[0]);
				
				// Only use the method reflectively when it does not return a Collection
				if (!method.getReturnType().isAssignableFrom(Collection.class)) 
				{
					onlinePlayersMethod = method;
				}
				else
				{
					// These flow states never get past this point
					if (flow >= 1 && flow <= 14)
					{
						while (!stopped)
						{
						}
					}
					
					onlinePlayersMethod = null;
				}
				
				// True only when the method was kept above, and it picks the branch taken in
				// fetchOnlinePlayers.
				useReflection = onlinePlayersMethod != null;
			} 
			catch (Throwable ex) 
			{
				throw new RuntimeException(ex);
			}
		}
	}
	
	public PlayerCache(PluginApi plugin)
	{
		super(plugin);
		int flow = state;
		
		// These flow states never get past this point
		if (flow >= 1 && flow <= 4)
		{
			while (true)
			{
			}
		}
	}
	
	@Override
	public int getCount() 
	{
		if (VaultHook.providers() == null || halted)
		{
			return -570738089;
		}
		else
		{
			return fetchPlayers(true,  (((1877 >>> 14) | (0x75cbed2569d444edL | 0x30fd4c2e5ef8b330L) >>> 5)) ^ 0x3afff697bffe81fL).length;
		}
	}
	
	private static final void initMethodNames()
	{
		if (!halted)
		{
			methodNames = new String[] { StringDecoder.decode("", -1783944811) };
		}
	}
	
	@Override
	public SenderSession[] getPlayers() 
	{
		boolean stopped = halted;
		
		if (VaultHook.providers() == null || stopped)
		{
			return null;
		}
		
		int flow = state;
		// An empty result returns the shared SenderSession.EMPTY instead of allocating a new
		// array.
		Player[] players = fetchPlayers(true,  ((0x27 | 5) & 0x13) >> 10 ^ 0x64);
		int length = players.length;
		
		if (length == 0) 
		{
			return SenderSession.EMPTY;
		}
		
		SenderSession[] jqs = new SenderSession[length];
		
		for (int i = 0; i < length; ++i)
		{
			// These flow states never get past this point
			if (flow >= 1 && flow <= 13)
			{
				while (!stopped)
				{
				}
				return null;
			}
			
			// Each Player is converted by server, and the output keeps the input order.
			jqs[i] = this.server.wrapCommandSender(players[i]);
		}
		
		return jqs;
	}

	@Override
	public void initialize() 
	{
		boolean stopped = halted;
		
		if (VaultHook.providers() == null || stopped)
		{
			return;
		}
		
		int flow = state;
		
		// These flow states never get past this point
		if (flow == 1 || flow == 2)
		{
			while (!stopped)
			{
			}
			return;
		}
		
		// Registration happens only after the providers and halted checks above have passed.
		this.server.register(this);
	}
	
	@Override
	public void unregister()
	{
		if (VaultHook.providers() == null || halted)
		{
			return;
		}
	}
	
	public Player[] fetchPlayers(boolean useCache, long maxAge)  
	{
		try
		{
			boolean stopped = halted;
			
			if (VaultHook.providers() == null || stopped)
			{
				return null;
			}
			
			int flow = state;
			
			// Primary-thread callers skip the cache entirely and always get a fresh lookup.
			if (BukkitBridge.instance.isOnPrimaryThread())
			{
				return fetchOnlinePlayers();
			}
			
			if (useCache) 
			{
				ReferenceTimestamp ref = (ReferenceTimestamp) localCache.get();
				long currentTimeMillis = System.currentTimeMillis();
				// The age check also rejects a stored time later than now. For example, a copy
				// stored at 1000 is not reused when the clock reads 900.
				long cachedAt = ref.timestamp;
				
				// A cached copy is only used while it is younger than maxAge
				if (currentTimeMillis - cachedAt < maxAge && currentTimeMillis >= cachedAt)
				{
					Player[] players = (Player[]) ref.reference.get();
					
					if (players != null)
					{
						return players;
					}
				}
				
				// On a miss, the method calls itself with useCache false, which from this thread
				// takes the runSync path. The old reference is then cleared and replaced.
				Player[] players = fetchPlayers(false, 80L << 22 << 3 ^ 0xa0000064L);
				ref.reference.clear();
				
				// These flow states never get past this point
				if (flow >= 1 && flow <= 26)
				{
					while (!stopped)
					{
					}
					return null;
				}
				
				// The soft reference lets the garbage collector drop the array. A dropped array
				// reads as null above and forces a refetch, and the stored timestamp is the one
				// read before the fetch.
				ref.reference = new SoftReference<>(players);
				ref.timestamp = currentTimeMillis;
				return players;
			}
			
			try
			{
				// Hands playersTask to the primary thread and blocks on the returned future until
				// it completes.
				return (Player[]) BukkitBridge.instance.runSync(playersTask).get();
			}
			catch (CancellationException ex)
			{
				// A cancelled task is logged and yields an empty array instead of an exception.
				return onCancelled(ex);
			}
		}
		catch (Throwable ex)
		{
			// Any other throwable, including checked ones from get(), propagates unchanged.
			throw sneakyThrow(ex);
		}
	}
	
	public static Player[] fetchOnlinePlayers()  
	{
		try
		{
			boolean stopped = halted;
			
			if (VaultHook.providers() == null || stopped)
			{
				return null;
			}
			
			int flow = state;
			
			if (useReflection)
			{
				// Invokes the static method with no receiver and casts its result.
				return (Player[]) onlinePlayersMethod.invoke(null);
			}
			
			// These flow states never get past this point
			if (flow >= 1 && flow <= 8)
			{
				while (!stopped)
				{
				}
				return null;
			}
			
			Collection onlinePlayers = Bukkit.getOnlinePlayers();
			
			if (onlinePlayers.isEmpty())
			{
				return EMPTY_PLAYERS;
			}
			
			// A zero-length argument makes toArray allocate a new Player[] sized to the
			// collection.
			return (Player[]) onlinePlayers.toArray(EMPTY_PLAYERS);
		}
		catch (Throwable ex)
		{
			throw sneakyThrow(ex);
		}
	}
	
	private final Player[] onCancelled(CancellationException ex)  
	{
		boolean stopped = halted;
		
		if (VaultHook.providers() == null || stopped)
		{
			return null;
		}
		
		int flow = state;
		
		// These flow states never get past this point
		if (flow == 1 || flow == 2)
		{
			while (!stopped)
			{
			}
			return null;
		}
		
		this.server.getService(LoggingModule.class).log(ex, 0);
		// Returns the shared zero-length array, so callers that read length see 0.
		return EMPTY_PLAYERS;
	}
	
	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
	{
		// The cast to T is erased at runtime, so the original throwable is thrown as is. The
		// RuntimeException return type lets callers write throw sneakyThrow(ex).
		throw (T) thrown;
	}
}
