package app.ui.text;

/** A cell that a view draws. */
public interface Cell {
}
