package app.tables;

/** The model a ViewState holds. */
public interface ViewModel {
}
