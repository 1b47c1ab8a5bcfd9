/*
 * Runs a real-valued or 0/1 genetic algorithm over a population matrix with one row per individual
 * and one column per gene. A typical cycle is InitialPopulation, setFitnessValue with scores
 * computed by the caller, Selection, CrossOver, one of the Mutation methods, then Elitism with
 * fitness arrays for parents and offspring. Each step reads the matrix the previous one left in a
 * shared field: Selection fills _parent, CrossOver and Mutation rewrite _offspring, and Elitism
 * rebuilds _population and _fitnessval. Higher fitness is better throughout.
 */
package ALI;

public class GALib {
    VectorLib _vlib = new VectorLib();

    int populationSize;
    // Chromosome
    int totalGen;
    // main variable
    double _population[][];
    /**
     * Copy of the population after Selection; CrossOver reads it, and Elitism merges it with the
     * offspring.
     */
    double _parent[][];
    double _offspring[][];
    /**
     * Fitness of each row of _population by index; Selection reads it, so it must be set before
     * Selection runs.
     */
    double _fitnessval[];

    double _crossover_prob;
    double _mutation_prob;

    /**
     * Crossover and mutation probabilities are per pair and per individual, not per gene.
     */
    public GALib(int n_population, int totalgen, double crossover_prob, double mutation_prob) {
        this.totalGen = totalgen;
        this.populationSize = n_population;

        _population = new double[n_population][totalgen];
        _parent = new double[n_population][totalgen];
        _offspring = new double[n_population][totalgen];
        _fitnessval = new double[n_population];

        _crossover_prob = crossover_prob;
        _mutation_prob = mutation_prob;
    }

    public GALib(int n_population, int totalgen) {
        this(n_population, totalgen, 0.8, 0.2);
    }

    public GALib(int n_population, int chromosome, int gen) {
        this(n_population, chromosome, gen, 0.8, 0.2);
    }

    public GALib(int n_population, int chromosome, int gen, double crossover_prob, double mutation_prob) {
        // Chromosomes are laid end to end in one row, so 3 chromosomes of 4 genes give 12 columns.
        this(n_population, chromosome * gen, crossover_prob, mutation_prob);
    }

    public double[][] InitialPopulation(double minval, double maxval) {
        _population = _vlib.initArrayRandom(populationSize, totalGen, minval, maxval);
        return _population;
    }

    public double[][] InitialPopulation(int minval, int maxval) {
        int[][] _pop = _vlib.initArrayRandom(populationSize, totalGen, minval, maxval);
        _population = _vlib.int_to_double(_pop);
        return _population;
    }

    public void Selection() {
        // prepare data
        double[][] _newpopulation = _vlib.initArray(populationSize, totalGen, 0.0);
        double[] newFitness = _vlib.initArray(populationSize, 0.0);

        // calculate probability
        double fitnessSum = _vlib.getSum(_fitnessval);

        // _range[i] holds the fitness total before row i, so each row owns a slice as wide as its
        // fitness. For fitness [2,3,5] this gives [0,2,5] with a sum of 10.
        double[] _range = new double[populationSize];
        double _temp = 0;
        for (int i = 0; i < populationSize; i++) {
            _range[i] = _temp;
            _temp += _fitnessval[i];
        }

        // roulette
        for (int i = 0; i < populationSize; i++) {
            boolean _ketemu = false;
            _temp = _vlib.getRandom(0.0, fitnessSum);
            // Scans down from the last row and takes the first start not above the draw. In the
            // example, a draw of 6 passes 5 at index 2 and picks row 2.
            int _jj = populationSize - 1;
            do {
                if (_temp >= _range[_jj]) {
                    _newpopulation[i] = _vlib.copyArray(_population[_jj]);
                    newFitness[i] = _fitnessval[_jj];
                    _ketemu = true;
                }
                _jj--;
            } while (_ketemu == false);
        }

        // Fitness is reordered with the copied rows so each score still matches its row.
        for (int i = 0; i < populationSize; i++) {
            _fitnessval[i] = newFitness[i];
        }
        _population = _newpopulation;
        _parent = _vlib.copyArray(_population);
    }

    public void CrossOver() {
        double[][] _anak = _vlib.copyArray(_parent);

        // Pairs are rows 2i and 2i+1. With an odd size, the last row is carried over unchanged
        // from the _anak copy.
        for (int i = 0; i < (populationSize / 2); i++) {
            double rand = _vlib.getRandom(0.0, 1.0);
            double[] _induk1 = _vlib.copyArray(_parent[2 * i]);
            double[] _induk2 = _vlib.copyArray(_parent[(2 * i) + 1]);

            if (rand < _crossover_prob) {
                // Per-gene 0/1 mask for uniform crossover; genes marked 1 are swapped between the
                // two parents.
                int pos[] = _vlib.initArrayRandom(totalGen, 0, 1);
                for (int _jj = 0; _jj < totalGen; _jj++) {
                    if (pos[_jj] == 1) {
                        double temp = _induk1[_jj];
                        _induk1[_jj] = _induk2[_jj];
                        _induk2[_jj] = temp;
                    }
                }
            }
            _anak[i * 2] = _vlib.copyArray(_induk1);
            _anak[(i * 2) + 1] = _vlib.copyArray(_induk2);
        }
        _offspring = _anak;
    }

    public void Mutation(double r) {
        double[][] _anakbaru = _vlib.copyArray(_offspring);

        for (int i = 0; i < populationSize; i++) {
            double rand = _vlib.getRandom(0.0, 1.0);
            if (rand < _mutation_prob) {
                // One gene per selected individual is moved by r up or down with equal chance.
                int geneIndex = _vlib.getRandom(0, totalGen - 1);

                double rand2 = _vlib.getRandom(0.0, 1.0);
                if (rand2 < 0.5)
                    _anakbaru[i][geneIndex] += r;
                else
                    _anakbaru[i][geneIndex] -= r;
            }
        }
        _offspring = _anakbaru;
    }

    public void Mutation_Binary() {
        double[][] _anakbaru = _vlib.copyArray(_offspring);

        for (int i = 0; i < populationSize; i++) {
            double rand = _vlib.getRandom(0.0, 1.0);
            if (rand < _mutation_prob) {
                int geneIndex = _vlib.getRandom(0, totalGen - 1);

                // A 0 gene becomes 1. Any other value is set to 0 only while the row sums to more
                // than 3, so this step never takes a 0/1 row from above three ones to below three.
                if (_anakbaru[i][geneIndex] == 0) 
                    _anakbaru[i][geneIndex] = 1;
                else if(_vlib.getSum(_anakbaru[i])>3)
                    _anakbaru[i][geneIndex] = 0;
            }
        }
        _offspring = _anakbaru;
    }

    public void Mutation(double r, double min, double max) {
        double[][] _anakbaru = _vlib.copyArray(_offspring);

        for (int i = 0; i < populationSize; i++) {
            double rand = _vlib.getRandom(0.0, 1.0);
            if (rand < _mutation_prob) {
                int geneIndex = _vlib.getRandom(0, totalGen - 1);
                double rand2 = _vlib.getRandom(0.0, 1.0);
                if (rand2 < 0.5) {
                    _anakbaru[i][geneIndex] += r;
                    // A step that would leave [min, max] is undone, so that gene keeps its old
                    // value instead of being clamped.
                    if (_anakbaru[i][geneIndex] > max)
                        _anakbaru[i][geneIndex] -= r;
                } else {
                    _anakbaru[i][geneIndex] -= r;
                    if (_anakbaru[i][geneIndex] < min)
                        _anakbaru[i][geneIndex] += r;
                }
            }
        }
        _offspring = _anakbaru;
    }

    public void Elitism(double[] parent_fitness, double[] child_fitness) {
        double[][] _turunan = _vlib.initArray(populationSize, totalGen, 0.0);
        // Parents come first, then offspring, so each fitness array must follow the same row
        // order. Rows and scores are matched by index.
        double[][] _family = _vlib.mergeArray_row(_parent, _offspring);
        double[] _family_fitness = _vlib.mergeArray(parent_fitness, child_fitness);

        // sorting
        double[][] _ranking = _vlib.sortData(_family_fitness, "desc");
        for (int i = 0; i < populationSize; i++) {
            _turunan[i] = _vlib.copyArray(_family[(int) _ranking[1][i]]);
            _fitnessval[i] = _family_fitness[(int) _ranking[1][i]];
        }
        _population = _turunan;
    }

    /**
     * Also lets rows from outside this population compete for the N places. Their fitness follows
     * the offspring fitness in the same order.
     */
    public void Elitism(double[] parent_fitness, double[] child_fitness, double[][] friend, double[] friend_fitness) {
        double[][] _turunan = _vlib.initArray(populationSize, totalGen, 0.0);
        double[][] _family = _vlib.mergeArray_row(_parent, _offspring);

        _family = _vlib.mergeArray_row(_family, friend);
        double[] _family_fitness = _vlib.mergeArray(parent_fitness, child_fitness);
        _family_fitness = _vlib.mergeArray(_family_fitness, friend_fitness);

        // sorting
        double[][] _ranking = _vlib.sortData(_family_fitness, "desc");
        for (int i = 0; i < populationSize; i++) {
            _turunan[i] = _vlib.copyArray(_family[(int) _ranking[1][i]]);
            _fitnessval[i] = _family_fitness[(int) _ranking[1][i]];
        }
        _population = _turunan;
    }

    /**
     * The getters return the live arrays, so a caller's edits change later steps.
     */
    public double[][] getPopulation() {
        return _population;
    }

    public double[][] getParent() {
        return _parent;
    }

    public double[][] getOffspring() {
        return _offspring;
    }

    public double[] getFitnessValue() {
        return _fitnessval;
    }

    /**
     * Stores a copy, so later changes to the caller's array do not reach this object.
     */
    public void setFitnessValue(double[] fitnessval) {
        _fitnessval = _vlib.copyArray(fitnessval);
    }

    /**
     * Row 0 is the best only after Elitism, which leaves the rows sorted by descending fitness.
     */
    public double[] getSolution() {
        return _population[0];
    }

    public double getSolutionFitness() {
        return _fitnessval[0];
    }
}
