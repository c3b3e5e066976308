package welsara;

interface Binding extends EventSource {
    SourceInfo getSink();

    Object execute(Object value);
}
