package xyz.calvevan.drawing;

public final class R {
    private R() {
    }
}
