package jp.ralralia.network;

public final class R {
    private R() {}
}
