/*
 * Adds at most one new connection to the owning pool each time the task runs. call delegates to
 * tryAddConnection, which loops while the owner's poolState is 0: it checks capacity and demand,
 * asks the owner to create a connection and hands a created one to the connection bag. A failed
 * creation sleeps with a growing backoff before the next try.
 */
package welsara;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

final class ConnectionOpenTask implements Callable {
    private final String addConnection;
    protected final DatabaseHandler owner;

    @Override
    public Object call() {
        return tryAddConnection();
    }

    /**
     * True only when the pool is below its maximum size and either a thread waits on the bag or
     * idle connections are under the configured minimum. For example, max 10, total 8, no waiters,
     * idle 1 and minimum 2 give true.
     */
    private synchronized boolean canAddConnection() {
        if (this.owner.getTotalConnections() >= this.owner.config.getMaximumPoolSize()) {
            return false;
        }
        return this.owner.connectionBag.getWaitingThreadCount() > 0 || this.owner.getIdleConnections() < this.owner.config.getMinimumIdle();
    }

    ConnectionOpenTask(DatabaseHandler owner, String addConnection) {
        this.owner = owner;
        this.addConnection = addConnection;
    }

    public Boolean tryAddConnection() {
        // A non-null array here makes the loop give up after the first failed attempt instead of
        // retrying.
        String[] flags = StringArrayHolder.get();
        long sleepMillis = 250L;
        while (this.owner.poolState == 0) {
            if (!this.canAddConnection()) {
                return false;
            }
            PooledConnection pooledConnection = this.owner.createConnection();
            if (pooledConnection != null) {
                this.owner.connectionBag.add(pooledConnection);
                this.owner.logger.debug("%s - Added connection %s", new Object[]{this.owner.poolName, pooledConnection.connection.toString()});
                if (this.addConnection != null) {
                    this.owner.logPoolState(new String[]{this.addConnection});
                }
                return true;
            }
            if (this.addConnection != null) {
                this.owner.logger.debug("%s - Connection add failed, sleeping with backoff: %dms", new Object[]{this.owner.poolName, sleepMillis});
            }
            GeneralUtils.sleep(sleepMillis);
            // grow the backoff by half, capped at ten seconds and at the connection timeout
            sleepMillis = Math.min(TimeUnit.SECONDS.toMillis(10L), Math.min(this.owner.connectionTimeout, (long)((double)sleepMillis * 1.5)));
            if (flags != null) {
                break;
            }
        }
        return false;
    }
}
