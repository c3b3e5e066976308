package welsara;

class DefaultCommand extends BaseConstants {
}
