package app.list;

/** The owner of a TextAdapter, told of a pick through ItemClickListener2. */
public interface CallbackListener {
}
