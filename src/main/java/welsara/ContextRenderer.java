package welsara;

interface ContextRenderer {
    String render(MessageContext context, CharSequence text, DatabaseSession connection);
}
