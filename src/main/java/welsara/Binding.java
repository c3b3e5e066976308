package welsara;

interface Binding extends Listener3 {
    SourceInfo getSink();

    Object execute(Object value);
}
