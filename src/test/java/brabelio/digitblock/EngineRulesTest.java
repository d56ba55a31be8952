/*
 * Checks the board rules through MyApp's static calls on an 18-column board that is started fresh
 * before each test. newBoard snapshots the starting block's cells and its left column, and each
 * test acts on the board and then compares cells against that snapshot. The tests cover a block
 * landing at the floor, bombs filling the columns beside the block, and RemoveCellRow taking out
 * full rows from the bottom.
 */
package brabelio.digitblock;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EngineRulesTest {
    /**
     * The block's 5×3 cells as they stood right after InitializeGame; tests compare against them
     * after acting.
     */
    int[][] block;
    int left;

    @Before
    public void newBoard() {
        MyApp.InitializeGame(18);
        block = GameTest.blockCells();
        left = MyApp.GetBlockLeft();
    }

    /**
     * The block is three columns wide, so with left 7 this holds for columns 7, 8 and 9 only.
     */
    static boolean inColumns(int col, int left) {
        return col >= left && col < left + 3;
    }

    @Test
    public void theBlockIsFixedAtTheFloor() {
        GameTest.drop();
        assertTrue(MyApp.IsBlockEmpty());
        for (int r = 0; r < 5; r++) {
            for (int c = 0; c < 3; c++) {
                // Block row r lands on board row 5 + r, so the 5-row block rests on rows 5 to 9,
                // the floor.
                assertEquals(block[r][c], MyApp.GetCellValue(left + c, 5 + r));
            }
        }
    }

    @Test
    public void bombsFillFullColumnsNoFurtherAndNeverTheBlock() {
        // 5000 is far more than the 180 cells, so the assertions show that the surplus is dropped
        // rather than placed.
        MyApp.AddBombs(5000);
        assertArrayEquals(block, GameTest.blockCells());
        for (int col = 0; col < 18; col++) {
            for (int row = 0; row < 10; row++) {
                // A cell holds a bomb exactly when it is beside the block's columns, or under the
                // block in rows 5 to 9.
                assertEquals(!inColumns(col, left) || row >= 5, MyApp.IsCellBomb(col, row));
            }
        }
    }

    @Test
    public void removeCellRowTakesTheLowestFullRowUntilNoneIsLeft() {
        MyApp.AddBombs(5000);
        for (int i = 0; i < 5; i++) {
            // Rows 5 to 9 are full, and each one comes out as row 9, so everything above moves
            // down one row per removal.
            assertEquals(9, MyApp.RemoveCellRow());
        }
        assertEquals(-1, MyApp.RemoveCellRow());
        for (int col = 0; col < 18; col++) {
            for (int row = 0; row < 10; row++) {
                // After five removals, the bombs that stood beside the block in rows 0 to 4 sit in
                // rows 5 to 9, and the block's columns hold none.
                assertEquals(!inColumns(col, left) && row >= 5, MyApp.IsCellBomb(col, row));
            }
        }
        assertFalse(MyApp.IsBoardFull());
    }
}
