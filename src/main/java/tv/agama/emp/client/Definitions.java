package tv.agama.emp.client;

/** The kinds of keys and values IEMPClient names (Agama's EMP client); nothing in the app uses their constants. */
public final class Definitions {

    private Definitions() {
    }

    public enum DeviceMetadata { }

    public enum DsPlaylistType { }

    public enum DsProtocol { }

    public enum DtvIdentification { }

    public enum Measurement { }

    public enum ProbeMetadata { }

    public enum SessionMetadata { }

    public enum ShutdownType { }

    public enum StateMetadata { }

    public enum ViewStates { }

    public enum VodProtocol { }
}
