package welsara;

class DefaultAdapter extends AbstractAdapter {
}
