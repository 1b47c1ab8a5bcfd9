/*
 * Tests the genetic algorithm by driving GALib through its selection, crossover, mutation and
 * elitism steps, using as fitness the sum of each individual's genes, which geneSums computes.
 */
package ALI;

import static org.junit.Assert.*;

import org.junit.Test;

/** The genetic algorithm, maximising the number of 1 genes. */
public class GALibTest {

    /**
     * Adds up each row's genes, so for 0/1 genes it counts the ones; for example the row {1, 0, 1}
     * gives 2.
     */
    private static double[] geneSums(double[][] population) {
        double[] _sums = new double[population.length];
        for (int i = 0; i < population.length; i++)
            for (double g : population[i])
                _sums[i] += g;
        return _sums;
    }

    @Test
    public void selectionDrawsOnlyIndividualsThatHaveFitness() {
        GALib _ga = new GALib(4, 3);
        double[][] _first = _ga.InitialPopulation(0.0, 1.0);
        // Only individual 0 gets nonzero fitness, so the test expects Selection to fill every row
        // with the first row of the initial population.
        _ga.setFitnessValue(new double[]{1, 0, 0, 0});
        _ga.Selection();
        for (double[] _row : _ga.getPopulation())
            assertArrayEquals(_first[0], _row, 0);
    }

    @Test
    public void elitismKeepsTheBestFirstAndTheBestImproves() {
        GALib _ga = new GALib(20, 12);
        _ga.InitialPopulation(0, 1);
        _ga.setFitnessValue(geneSums(_ga.getPopulation()));
        double _firstAverage = 0;
        for (double f : _ga.getFitnessValue())
            _firstAverage += f / 20;

        // In each generation the asserts require the kept fitness values to match the gene sums of
        // the new population and to be ordered from largest to smallest.
        for (int gen = 0; gen < 30; gen++) {
            _ga.Selection();
            _ga.CrossOver();
            _ga.Mutation_Binary();
            _ga.Elitism(geneSums(_ga.getParent()), geneSums(_ga.getOffspring()));
            double[] _fitness = _ga.getFitnessValue();
            assertArrayEquals(geneSums(_ga.getPopulation()), _fitness, 0);
            for (int i = 1; i < _fitness.length; i++)
                assertTrue(_fitness[i - 1] >= _fitness[i]);
        }
        assertTrue(_ga.getSolutionFitness() > _firstAverage);
    }
}
