package ALI;

import static org.junit.Assert.*;

import org.junit.Test;

/** K-nearest neighbours and the validation splits. */
public class ClassificationLibTest {

    private final ClassificationLib cl = new ClassificationLib();

    @Test
    public void nearestNeighborsGivesEachGroupItsLabel() {
        double[][] _data = {{0, 0}, {0, 1}, {1, 0}, {9, 9}, {9, 8}, {8, 9}};
        int[] _label = {0, 0, 0, 1, 1, 1};
        // The three nearest rows to (0.5, 0.5) are the first group.
        assertEquals(0, cl.NearestNeighbors(_data, _label, new double[]{0.5, 0.5}, 3));
        assertEquals(1, cl.NearestNeighbors(_data, _label, new double[]{8.5, 8.5}, 3));

        // The same points as above, with the rows in reverse order.
        int[][] _idata = {{9, 9}, {9, 8}, {8, 9}, {0, 0}, {0, 1}, {1, 0}};
        String[] _names = {"far", "far", "far", "near", "near", "near"};
        // labels are numbered in sorted order: far = 0, near = 1
        assertEquals(1, cl.NearestNeighbors(_idata, _names, new int[]{0, 0}, 3));
        assertEquals(0, cl.NearestNeighbors(_idata, _names, new int[]{9, 9}, 3));

        // One of four predictions differs, given as a percentage.
        assertEquals(25.0, cl.getErrorRatio(new int[]{0, 1, 1, 0}, new int[]{0, 1, 0, 0}), 0);
    }

    @Test
    public void nearerRowReplacesTheFarthestAndTiesGoToTheFirstLabel() {
        // distances to (0,0): 0, 162, 4, then 2 (must replace the 162) and 8 (must stay out)
        double[][] _data = {{0, 0}, {9, 9}, {0, 2}, {1, 1}, {2, 2}};
        // The three nearest rows carry labels 0, 1, 0.
        assertEquals(0, cl.NearestNeighbors(_data, new int[]{0, 1, 0, 1, 1}, new double[]{0, 0}, 3));
        // one vote each: the first of the sorted labels wins, though label 1 is nearer
        assertEquals(0, cl.NearestNeighbors(new double[][]{{0, 0}, {0, 1}}, new int[]{1, 0}, new double[]{0, 0}, 2));
    }

    @Test
    public void splitsMarkTheirTestRows() {
        // 0.3 of 10 rows are marked 1 for testing; the rest stay 0.
        int[] _random = cl.RandomSubsampling(10, 0.3);
        int _marked = 0;
        for (int t : _random) {
            assertTrue(t == 0 || t == 1);
            _marked += t;
        }
        assertEquals(3, _marked);
        // On 10 rows in 5 folds, fold 2 marks rows 2 and 3.
        assertArrayEquals(new int[]{0, 0, 1, 1, 0, 0, 0, 0, 0, 0}, cl.kFold(10, 5, 2));
        // Holdout marks the last 0.2 of the rows, here the last two.
        assertArrayEquals(new int[]{0, 0, 0, 0, 0, 0, 0, 0, 1, 1}, cl.Holdout(10, 0.2));
    }
}
