package config;

public interface ApiConfig {
    String get();
}
