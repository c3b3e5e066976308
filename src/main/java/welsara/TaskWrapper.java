package welsara;

final class TaskWrapper extends BaseTask2 {
}
