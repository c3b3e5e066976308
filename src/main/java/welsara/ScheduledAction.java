package welsara;

interface ScheduledAction extends Runnable {
}
