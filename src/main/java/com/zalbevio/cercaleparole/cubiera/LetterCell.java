package com.zalbevio.cercaleparole.cubiera;

import java.io.Serializable;

/**
 * The letter cell class.
 */
public final class LetterCell implements Serializable {
    /** a text symbol. */
    public char symbol;
    /** column position of the cell. */
    public final int column;
    /** row position of the cell. */
    public final int row;
    
    /**
     * Makes the letter cell.
     * @param cX column pos
     * @param cY row pos
     * @param s a text symbol
     */
    public LetterCell(final int cX, final int cY, final char s) {
        // Position is fixed after construction; only the symbol can change. GameScreen treats '['
        // as an empty cell.
        this.symbol = s;
        this.column = cX;
        this.row = cY;
    }
}
