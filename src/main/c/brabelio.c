/*
 * The Digit Block engine: a board of ROWS rows, a falling digit drawn in a 3x5 pixel font, rows
 * that clear when full, and bombs. A cell is empty (0), a digit's cell (1..10 for 0..9) or a bomb.
 */
#include <jni.h>
#include <stdlib.h>
#include <string.h>
#include <time.h>

#define ROWS 10
#define MAX_COLUMNS 64
#define QUEUE 4
#define BOMB 11
#define FN(name) JNICALL Java_brabelio_digitblock_MyApp_##name

/* Five rows of three pixels each, the high bit on the left. */
static const unsigned char font[10][5] = {
    {7, 5, 5, 5, 7}, {2, 6, 2, 2, 7}, {7, 1, 7, 4, 7}, {7, 1, 7, 1, 7}, {5, 5, 7, 1, 1},
    {7, 4, 7, 1, 7}, {7, 4, 7, 5, 7}, {7, 1, 1, 1, 1}, {7, 5, 7, 5, 7}, {7, 5, 7, 1, 7}};

/* ARGB: the board's background, the digits 0..9, the bomb. */
static const jint colors[BOMB + 1] = {
    0xFF101828, 0xFFE53935, 0xFFFB8C00, 0xFFFDD835, 0xFF43A047, 0xFF00ACC1,
    0xFF1E88E5, 0xFF8E24AA, 0xFFD81B60, 0xFFF5F5F5, 0xFF8D6E63, 0xFF424242};

static int columns = 10;
static int board[ROWS][MAX_COLUMNS];
static int queue[QUEUE];
/* The falling block: its cells (0 or the digit's value) and the board position of its top left. */
static int block[5][3];
static int blockX, blockY, blockEmpty = 1;

static int fits(int shape[5][3], int x, int y) {
    if (x < 0 || y < 0 || x + 3 > columns || y + 5 > ROWS) {
        return 0;
    }
    for (int r = 0; r < 5; r++) {
        for (int c = 0; c < 3; c++) {
            if (shape[r][c] && board[y + r][x + c]) {
                return 0;
            }
        }
    }
    return 1;
}

static void popDigit(void) {
    int digit = queue[0];
    memmove(queue, queue + 1, sizeof(int) * (QUEUE - 1));
    queue[QUEUE - 1] = rand() % 10;
    for (int r = 0; r < 5; r++) {
        for (int c = 0; c < 3; c++) {
            block[r][c] = (font[digit][r] >> (2 - c)) & 1 ? digit + 1 : 0;
        }
    }
    blockX = (columns - 3) / 2;
    blockY = 0;
    blockEmpty = 0;
}

static void resetGame(void) {
    memset(board, 0, sizeof(board));
    for (int i = 0; i < QUEUE; i++) {
        queue[i] = rand() % 10;
    }
    popDigit();
}

static int inBlock(int col, int row) {
    return !blockEmpty && col >= blockX && col < blockX + 3 && row >= blockY && row < blockY + 5;
}

JNIEXPORT jint FN(GetCellRows)(JNIEnv *env, jclass cls) {
    return ROWS;
}

JNIEXPORT void FN(InitializeGame)(JNIEnv *env, jclass cls, jint count) {
    columns = count < 3 ? 3 : count > MAX_COLUMNS ? MAX_COLUMNS : count;
    srand((unsigned) time(NULL));
    resetGame();
}

JNIEXPORT void FN(ResetGameState)(JNIEnv *env, jclass cls) {
    resetGame();
}

JNIEXPORT jint FN(GetCellValue)(JNIEnv *env, jclass cls, jint col, jint row) {
    if (col < 0 || col >= columns || row < 0 || row >= ROWS) {
        return 0;
    }
    if (inBlock(col, row) && block[row - blockY][col - blockX]) {
        return block[row - blockY][col - blockX];
    }
    return board[row][col];
}

JNIEXPORT jint FN(GetCellColor)(JNIEnv *env, jclass cls, jint value) {
    return value >= 0 && value <= BOMB ? colors[value] : colors[0];
}

JNIEXPORT jboolean FN(IsCellBomb)(JNIEnv *env, jclass cls, jint col, jint row) {
    return col >= 0 && col < columns && row >= 0 && row < ROWS && board[row][col] == BOMB;
}

/* 1 moves a column left, 2 a column right, 4 mirrors left-right, 8 flips upside down. */
JNIEXPORT void FN(TransformDigit)(JNIEnv *env, jclass cls, jint bits) {
    if (blockEmpty) {
        return;
    }
    int shape[5][3];
    for (int r = 0; r < 5; r++) {
        for (int c = 0; c < 3; c++) {
            shape[r][c] = block[bits & 8 ? 4 - r : r][bits & 4 ? 2 - c : c];
        }
    }
    int x = blockX - (bits & 1) + (bits & 2) / 2;
    if (fits(shape, x, blockY)) {
        memcpy(block, shape, sizeof(block));
        blockX = x;
    }
}

/* Moves the block to (col, row) where it fits there; else fixes it into the board where it stands. */
JNIEXPORT void FN(FixCurrentBlock)(JNIEnv *env, jclass cls, jint col, jint row) {
    if (blockEmpty) {
        return;
    }
    if (fits(block, col, row)) {
        blockX = col;
        blockY = row;
        return;
    }
    for (int r = 0; r < 5; r++) {
        for (int c = 0; c < 3; c++) {
            if (block[r][c]) {
                board[blockY + r][blockX + c] = block[r][c];
            }
        }
    }
    blockEmpty = 1;
}

JNIEXPORT jboolean FN(IsBlockEmpty)(JNIEnv *env, jclass cls) {
    return blockEmpty;
}

JNIEXPORT jint FN(GetBlockLeft)(JNIEnv *env, jclass cls) {
    return blockX;
}

JNIEXPORT jint FN(GetBlockTop)(JNIEnv *env, jclass cls) {
    return blockY;
}

JNIEXPORT jint FN(GetBlockRight)(JNIEnv *env, jclass cls) {
    return blockX + 2;
}

JNIEXPORT jint FN(GetBlockBottom)(JNIEnv *env, jclass cls) {
    return blockY + 4;
}

JNIEXPORT void FN(PopOneDigit)(JNIEnv *env, jclass cls) {
    popDigit();
}

/* No room: the new block overlaps fixed cells. */
JNIEXPORT jboolean FN(IsBoardFull)(JNIEnv *env, jclass cls) {
    return !blockEmpty && !fits(block, blockX, blockY);
}

/* Removes the lowest full row, moving the rows above it down; -1 when no row is full. */
JNIEXPORT jint FN(RemoveCellRow)(JNIEnv *env, jclass cls) {
    for (int row = ROWS - 1; row >= 0; row--) {
        int c = 0;
        while (c < columns && board[row][c]) {
            c++;
        }
        if (c == columns) {
            memmove(board[1], board[0], sizeof(board[0]) * row);
            memset(board[0], 0, sizeof(board[0]));
            return row;
        }
    }
    return -1;
}

/* Each bomb falls into a random column and fills the cell above its highest fixed cell (or the
   floor); a full column, or a landing cell in the falling block, takes none. */
JNIEXPORT void FN(AddBombs)(JNIEnv *env, jclass cls, jint count) {
    for (int i = 0; i < count; i++) {
        int col = rand() % columns;
        int row = 0;
        while (row < ROWS && !board[row][col]) {
            row++;
        }
        if (row > 0 && !inBlock(col, row - 1)) {
            board[row - 1][col] = BOMB;
        }
    }
}
