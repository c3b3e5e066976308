package welsara;

interface ContextRenderer {
    String render(MessageContext context, CharSequence text, Connection2 connection);
}
