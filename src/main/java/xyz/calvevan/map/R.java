package xyz.calvevan.map;

public final class R {
    private R() {
    }
}
