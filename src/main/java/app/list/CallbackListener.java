package app.list;

/** The owner of a TextAdapter, told of a pick through TextClickListener. */
public interface CallbackListener {
}
