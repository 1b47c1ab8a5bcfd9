/*
 * Trains the network on the two-input AND table and requires every row to be reproduced exactly,
 * then requires training with the plot flag to open a window.
 */
package ALI;

import static org.junit.Assert.*;

import java.awt.Frame;

import org.junit.Test;

/** The back-propagation network. */
public class NNTest {

    private final double[][] inputs = {{0, 0}, {0, 1}, {1, 0}, {1, 1}};
    private final int[] and = {0, 0, 0, 1};

    @Test
    public void learnsAnd() {
        NN _nn = new NN(inputs, and, 1.0, new int[]{3});
        _nn.RunLearning(2000, false);
        for (int i = 0; i < inputs.length; i++)
            assertEquals(and[i], _nn.Test(inputs[i])[0], 0);
    }

    @Test
    public void viewMseOpensThePlot() {
        // Frames are counted before and after training, so exactly one new one must appear.
        int _frames = Frame.getFrames().length;
        new NN(inputs, and, 1.0, new int[]{3}).RunLearning(20, true);
        assertEquals(_frames + 1, Frame.getFrames().length);
    }
}
