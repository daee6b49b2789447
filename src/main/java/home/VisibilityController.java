package home;

/** The home screen, told by a row whether it has something to show. */
public interface VisibilityController {

    void setSectionVisibility(String section, int visibility);
}
