package app.ui2;

/** The player view models' twelfth dependency (also written SettingsStore); no member of it is used. */
public class ProgramRepository {
}
