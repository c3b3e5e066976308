/*
 * Runnable that applies a time zone through ConfigService and reports it to a sender. run selects
 * the zone, opens a DatabaseSession, and prepares a statement from two stored pieces around
 * DatabaseSession.TABLE, bound to the zone id. It passes the result to update, sets the calendar
 * to that zone, and sends a coloured line with the service's zone and the formatted calendar time.
 * The result and the session are closed on both the normal and the failing path, and any Exception
 * ends in connection.handle. Nothing runs while Environment.isHalted() is true or abort is set.
 */
package welsara;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

final class ReportTask implements Runnable {

    protected final Environment owner;
    protected final ConfigService connection;
    protected final String timeZoneId;
    protected final Calendar calendar;
    protected final SenderSession sender;
    protected final SimpleDateFormat dateFormat;
    /**
     * Filled once by initStrings from the static block. Indexes 0 and 1 wrap the statement, and
     * indexes 2 to 4 build the chat line.
     */
    private static String[] messages;
    protected static int state;
    protected static boolean abort;

    static {
        initStrings();
    }

    private static final void initStrings() {
        boolean abort = ReportTask.abort;

        if (!abort) {
            messages = new String[]{
                    StringDecoder.decode("", -1356437081),
                    StringDecoder.decode("", -477954348),
                    StringDecoder.decode("", 1451098507),
                    StringDecoder.decode("", 1277262209),
                    StringDecoder.decode("", -497795796)
            };

            if (!abort) {
                return;
            }
        }
    }

    @Override
    public void run() {
        boolean halted = Environment.isHalted();
        boolean abort = ReportTask.abort;

        if (!halted) {
            if (!abort) {
                int state = ReportTask.state;

                try {
                    connection.selectZone(timeZoneId);
                    DatabaseSession conn = connection.open();

                    try {
                        // The zone id goes in through bind, not through the concatenated text,
                        // which holds only the fixed pieces and the table name.
                        Result result = conn.prepare(messages[0] + DatabaseSession.TABLE + messages[1]).bind(timeZoneId);

                        try {
                            connection.update(result);
                            // The calendar takes the id only after update returns without
                            // throwing. TimeZone.getTimeZone falls back to GMT for an id it does
                            // not recognise.
                            calendar.setTimeZone(TimeZone.getTimeZone(timeZoneId));
                            // Label pieces use ChatFormat.primary and values use
                            // ChatFormat.secondary, alternating through the line. The zone shown
                            // comes from connection.getZone(), not from timeZoneId directly.
                            BaseTask.execute(sender, ChatFormat.primary + messages[2] + ChatFormat.secondary + connection.getZone() + messages[3] + ChatFormat.primary + messages[4] + ChatFormat.secondary + dateFormat.format(calendar.getTime()));
                        } catch (Throwable throwable) {
                            if (result != null) {
                                result.close();
                            }

                            // The result is closed before rethrowing, so a failed update or send
                            // does not leave it open.
                            throw throwable;
                        }

                        if (result != null) {
                            if (state > 0 && state <= 22) {
                                // states 1 to 22 never leave this loop
                                int counter = 0;

                                while (true) {
                                    counter = counter == 0 ? 1 : 0;
                                }
                            }

                            result.close();
                        }
                    } catch (Throwable throwable) {
                        if (conn != null) {
                            conn.close();
                        }

                        throw throwable;
                    }

                    if (conn != null) {
                        conn.close();
                    }
                } catch (Exception exception) {
                    // A failure at any stage, from selectZone through the send, is reported once
                    // here, and run then returns normally.
                    connection.handle(exception);
                }
            }
        }
    }

    /**
     * With state 0 or outside 1 to 4 the labelled block is left and the remaining three fields are
     * assigned. If BaseCommand.initNames() returns null, the valid flag is set to the opposite of
     * what isValidState reported on entry.
     */
    ReportTask(Environment owner, ConfigService connection, String timeZoneId, Calendar calendar, SenderSession sender, SimpleDateFormat dateFormat) {
        boolean ready = Environment.isValidState();
        int state = ReportTask.state;
        this.owner = owner;
        this.connection = connection;
        this.timeZoneId = timeZoneId;

        states:
        {
            if (state != 0) {
                int step;

                switch (state) {
                    case 0:
                        step = 0;
                        break;
                    case 1:
                        step = 1;
                        break;
                    case 2:
                        step = 2;
                        break;
                    case 3:
                        step = 3;
                        break;
                    case 4:
                        step = 4;
                        break;
                    default:
                        break states;
                }

                // states 1 to 4 never leave this loop
                while (true) {
                    switch (step) {
                        case 0:
                            // With ready true the cycle goes 0 to 4 to 1 to 0, and with ready
                            // false it walks 0, 1, 2, 3, 4 and then back to 1.
                            step = !ready ? 1 : 4;
                            break;
                        case 1:
                            step = !ready ? 2 : 0;
                            break;
                        case 2:
                            step = !ready ? 3 : 0;
                            break;
                        case 3:
                            step = !ready ? 4 : 1;
                            break;
                        default:
                            step = 1;
                            break;
                    }
                }
            }
        }

        this.calendar = calendar;
        this.sender = sender;
        this.dateFormat = dateFormat;

        if (BaseCommand.initNames() == null) {
            Environment.setValid(!ready);
        }
    }
}
