package welsara;

import java.util.ArrayList;
import java.util.List;

public final class BatchTask extends BaseTask {
    private final String[] args;

    public BatchTask(String[] args, PluginContext container) {
        super(container);
        this.args = args;
    }

    @Override
    public void run() {
        RandomGenerator random = new RandomGenerator(6071678873824222761L >>> 26 >>> 12 << 15 ^ 0x26e233160bL ^ 0x8e67ec960bL, 1, null);

        int affected = Integer.parseInt(this.args[1]);
        int activebans = Integer.parseInt(this.args[2]);
        int activemutes = Integer.parseInt(this.args[3]);
        int diffplayers = 15;
        int playerlen = 40;

        List players = new ArrayList<>(affected);
        List from_servers = new ArrayList<>(affected);

        this.getManager().submit(new BatchWorker(this, affected, players, random, playerlen, activebans, activemutes, diffplayers, from_servers));
    }
}
