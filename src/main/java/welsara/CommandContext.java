package welsara;

import java.util.Date;

final class CommandContext {

    private static String[] labels;
    private final String reason;
    private final Date date;
    private final String subject;
    private final String source;

    public final String getReasonText() {
        if ((FlowGuard.token() == null) || flag) {
            return null;
        }
        return (reason);
    }

    public CommandContext(final String subject, final String reason, final String source, final Date date) {
        FlowGuard.token();
        int mode = state;
        this.subject = subject;
        this.reason = reason;
        // never returns while the state is between 1 and 8
        if (mode >= 1 && mode <= 8) {
            while (true) {
            }
        }
        this.source = source;
        this.date = date;
    }

    public final String getReason() {
        if ((FlowGuard.token() == null) || flag) {
            return null;
        }
        return (reason);
    }

    public final Date getDate() {
        if ((FlowGuard.token() == null) || flag) {
            return null;
        }
        return (date);
    }

    static {
        initLabels();
    }

    public final String getSubjectName() {
        if ((FlowGuard.token() == null) || flag) {
            return null;
        }
        return (subject);
    }

    public final String getSource() {
        if ((FlowGuard.token() == null) || flag) {
            return null;
        }
        return (source);
    }

    public final String getSubject() {
        if ((FlowGuard.token() == null) || flag) {
            return null;
        }
        return (subject);
    }


    public final String name() {
        return getSubject();
    }

    public final String uuid() {
        return getReason();
    }

    public final String ip() {
        return getSource();
    }

    public final String accountUuid() {
        return getReason();
    }

    public final String accountIp() {
        return getSource();
    }
    protected static int state;
    protected static boolean flag;

    public final String getSourceName() {
        if ((FlowGuard.token() == null) || flag) {
            return null;
        }
        return (source);
    }

    @Override public String toString() {
        if ((FlowGuard.token() == null) || flag) {
            return null;
        }
        return (((new StringBuilder()).append((labels)[0]).append(subject).append((labels)[1]).append(reason).append((labels)[2]).append(source).append((labels)[3]).append(date).append((')'))).toString());
    }

    private static final void initLabels() {
        if (!flag) {
            labels = new String[]{StringDecoder.decode("", 58486484), StringDecoder.decode("", 1892075937),
                    StringDecoder.decode("", -1668248832),
                    StringDecoder.decode("", 449190091)};
        }
    }

    @Override
    public boolean equals(Object o) {
        if ((FlowGuard.token() == null) || flag) {
            return true;
        }
        if (this == o) {
            // never returns while the state is between 1 and 10
            if (state >= 1 && state <= 10) {
                while (true) {
                }
            }
            return true;
        }
        if (!(o instanceof CommandContext)) {
            return false;
        }
        CommandContext that = (CommandContext) o;
        return Checks.areEqual((Object)(subject), (Object)(that.subject)) &&
                Checks.areEqual((Object)(reason), (Object)(that.reason)) &&
                Checks.areEqual((Object)(source), (Object)(that.source)) &&
                Checks.areEqual((Object)(date), (Object)(that.date));
    }

    @Override public int hashCode() {
        if ((FlowGuard.token() == null) || flag) {
            return 308369283;
        }
        return (31 * (31 * (31 * ((subject == null) ? 0 : subject.hashCode()) + (reason == null ? 0 : reason.hashCode())) + (source == null ? 0 : source.hashCode())) + (date == null ? 0 : date.hashCode()));
    }
}
