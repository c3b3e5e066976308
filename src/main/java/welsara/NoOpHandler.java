package welsara;

final class NoOpHandler extends HandlerBase
{
}
