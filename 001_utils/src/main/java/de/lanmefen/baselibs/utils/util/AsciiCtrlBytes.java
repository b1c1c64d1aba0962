/*
 * Byte constants for control codes used when encoding characters.
 */
package de.lanmefen.baselibs.utils.util;

/**
 * Konstanten für Steuercodes, mit denen Zeichen kodiert werden
 */
public final class AsciiCtrlBytes {
    public static final byte NUL = 0x00;
    public static final byte STX = 0x02;
    public static final byte ETX = 0x03;
    public static final byte ACK = 0x06;
    public static final byte DLE = 0x10;
    public static final byte NAK = 0x15;
    /**
     * 0xff does not fit a signed Java byte, so the cast makes SYNC equal to -1.
     */
    public static final byte SYNC = (byte) 0xff;

    private AsciiCtrlBytes() {
    }
}
