package ALI;

// Neural Network:
// 1. Back Propagation algorithm
// change layer and number of nodes

public class NN {

    /**
     * Layer sizes are the inputs, each hidden layer from _hidden_unit, then the outputs. Every
     * weight matrix has one extra leading row for the bias input, which is fixed at 1.
     */
    private int inputSize;
    private int [] _hidden_unit;
    private int _output_unit;

    /**
     * _weights[0] is (inputSize+1) x hidden[0], _weights[l] is (hidden[l-1]+1) x hidden[l], and
     * _weights[len] is (hidden[len-1]+1) x outputs. With 2 inputs, hidden {3} and 1 output, that
     * gives 3x3 and 4x1.
     */
    private double [][][] _weights = null;     // new weight
    private VectorLib _vlib = new VectorLib();

    private double _miu;  // learning rate

    private double [][] _input_sequence;
    private int [][] _target;


    /**
     * Keeps the given arrays by reference, not as copies. Needs at least one input row, one target
     * row and one hidden layer, since sizes are read at index 0 and len-1.
     */
    public NN (double [][] input_sequence, int [][] target, double miu, int [] hidden_unit){

        _input_sequence = input_sequence;
        _target = target;
        _miu = miu;
        _hidden_unit = hidden_unit;

        // calculate number of input/output unit and constraints of them
        inputSize = _input_sequence[0].length;
        _output_unit = _target[0].length;

        // create weights
        
        int len = _hidden_unit.length;
        
        // All weights start at zero here; RunLearning replaces them.
        _weights = new double[len+1][][];
        _weights [0] = new double [inputSize + 1][_hidden_unit[0]];
        for (int i = 0; i<len-1; i++)
        	_weights[i+1] = new double [_hidden_unit[i] + 1][_hidden_unit[i+1]];
        _weights[len] = new double [_hidden_unit[len-1] + 1][_output_unit];

    }
    
    
    /**
     * Single-output form: each int target becomes a one-element row, so there is always exactly 1
     * output. _vlib can be used here because field initializers run before the constructor body.
     */
    public NN (double [][] input_sequence, int [] target, double miu, int [] hidden_unit){

        // single output: wrap each target value in its own row
        int [][] temp = _vlib.initArray(target.length, 1, 0);
        for (int i = 0; i<target.length; i++)
        	temp[i][0] = target[i];
        
        _input_sequence = input_sequence;
        _target = temp;
        _miu = miu;
        _hidden_unit = hidden_unit;

        // calculate number of input/output unit and constraints of them
        inputSize = _input_sequence[0].length;
        _output_unit = _target[0].length;

        // create weights
        
        int len = _hidden_unit.length;
        
        _weights = new double[len+1][][];
        _weights [0] = new double [inputSize + 1][_hidden_unit[0]];
        for (int i = 0; i<len-1; i++)
        	_weights[i+1] = new double [_hidden_unit[i] + 1][_hidden_unit[i+1]];
        _weights[len] = new double [_hidden_unit[len-1] + 1][_output_unit];

    }
    
    
	/**
	 * Forward pass for one input vector using the stored _weights. Before RunLearning every weight
	 * is 0, so each output is sigmoid(0) = 0.5. input must hold at least inputSize values; any
	 * extra ones are ignored.
	 */
	public double[] Test (double [] input){

        int  i, j, t, len, bias;
        double [] output;

        bias = 1; // bias value
        len = _hidden_unit.length;

        // initial weight
        double [][] weights_0 = new double [inputSize + 1][_hidden_unit[0]];
        double [][][] weights_i = new double [len][][];
        for (t = 0; t < len-1; t++){
            weights_i[t] = new double [_hidden_unit[t] + 1][_hidden_unit[t+1]];
        }
        weights_i[len-1] = new double [_hidden_unit[len-1] + 1][_output_unit];
        // separate weights matrix [output after learning to weight_i and weight_0]
        weights_0 = _weights[0];
        for (t = 1; t <= len; t ++){
             weights_i[t-1] = _weights[t];
        }

        //***************************** FP *************************//
        // input nodes to fraist hidden layer
        double [] input0 = new double [inputSize + 1];
        double [] hiddenk0 = new double [_hidden_unit[0]];
        double [][] hiddenki = new double [len][];
        for (t = 0; t < len; t ++){
            hiddenki[t] = new double [_hidden_unit[t] + 1];
        }

        double [][] hiddeni = new double [len][];
        for (i = 0; i < len-1; i++)
            hiddeni[i] = new double [_hidden_unit[i+1]];
        hiddeni[len-1] = new double [_output_unit];
        output = new double [_output_unit];

        // Slot 0 carries the constant bias, so row 0 of each weight matrix acts as that layer's
        // bias weight.
        input0[0] = bias;
        System.arraycopy(input, 0, input0, 1, inputSize);
        // update hidden layer's value
        double [] hj = _vlib.CalculateVector(input0, weights_0);
        for (i = 0; i < _hidden_unit[0]; i++){
            // Logistic sigmoid keeps every unit strictly between 0 and 1.
            hiddenk0[i] = 1./(1 + Math.exp(-1 * hj[i]));
        }

        // deep to j layer update hidden layer
        // separate values to bias, values
        hiddenki[0][0] = bias;
        System.arraycopy(hiddenk0, 0, hiddenki[0], 1, _hidden_unit[0]);
        for (i = 0; i < len-1; i++){
            // Calculate each layer values
            double [] tempV = _vlib.CalculateVector(hiddenki[i], weights_i[i]);
            for (t = 0; t < _hidden_unit[i+1]; t ++){
                hiddeni[i][t] = 1./(1 + Math.exp(-1 * tempV[t]));
            }
            hiddenki[i+1][0] = bias;
            System.arraycopy(hiddeni[i], 0, hiddenki[i+1], 1, _hidden_unit[i+1]);
        }
        // update output
        double [] tempV = _vlib.CalculateVector(hiddenki[len-1], weights_i[len-1]);
        // calculate output unit
        for (j = 0; j <_output_unit; j++)
           hiddeni[len-1][j] = 1./(1 + Math.exp(-1 * tempV[j]));

        System.arraycopy(hiddeni[len-1], 0, output, 0, _output_unit);

        // snap outputs close to 0 or 1
        for (j = 0; j < _output_unit; j++){
            // Only values above 0.8 or below 0.2 are snapped; anything in between, such as 0.5, is
            // returned unchanged.
            if (output[j] > 0.8)
                output[j] = 1.;
            if (output[j] < 0.2)
                output[j] = 0.;
        }

        return output;
    }

    /**
     * Trains by per-pattern back propagation for epoch passes, changing weights after every
     * pattern. Each call starts from fresh weights from initArrayRandom in the range -1.0 to 1.0,
     * discarding earlier training.
     */
    public void RunLearning(int epoch, boolean viewMSE){

        int  i, j, t, itr, len, bias;

        bias = 1; // bias value

        len = _hidden_unit.length;
        
        // initial weight
        double [][] weights_0 = _vlib.initArrayRandom(inputSize + 1, _hidden_unit[0], -1.0, 1.0);
        double [][][] weights_i = new double [len][][];
        for (t = 0; t < len-1; t++){
            weights_i[t] = _vlib.initArrayRandom( _hidden_unit[t] + 1, _hidden_unit[t+1], -1.0, 1.0);
        }
        weights_i[len-1] = _vlib.initArrayRandom( _hidden_unit[len-1] + 1, _output_unit, -1.0, 1.0);

        // *********************** FP **********************//
        // input nodes to fraist hidden layer
        double [] mse = new double[epoch];
        double [] input0 = new double [inputSize + 1];
        double  sum_error = 0.;
        double [] hiddenk0 = new double [_hidden_unit[0]];
        double [][] hiddenki = new double [len][];
        for (t = 0; t < len; t ++){
            hiddenki[t] = new double [_hidden_unit[t] + 1];
        }

        double [][] hiddeni = new double [len][];
            for (i = 0; i < len-1; i++)
                hiddeni[i] = new double [_hidden_unit[i+1]];
            hiddeni[len-1] = new double [_output_unit];
        double [] output = new double [_output_unit];
        
        // each epoch throw loop input to learn
        for (itr = 0; itr < epoch; itr++){

            // Per-epoch MSE is the squared error summed over patterns and outputs, divided by the
            // pattern count. For 4 patterns, one output and each off by 0.5, that is 4*0.25/4 =
            // 0.25.
            mse[itr] = 0.;
            sum_error = 0.;
            // loop inputs training sets
            for (t = 0; t < _input_sequence.length ; t++){

                input0[0] = bias;
                System.arraycopy(_input_sequence[t], 0, input0, 1, inputSize);
                // update hidden layer's value
                double [] hj = _vlib.CalculateVector(input0, weights_0);
                for (i = 0; i < _hidden_unit[0]; i++){
                    hiddenk0[i] = 1./(1 + Math.exp(-1 * hj[i]));
                }

                // deep to j layer update hidden layer
                // separate values to bias, values
                hiddenki[0][0] = bias;
                System.arraycopy(hiddenk0, 0, hiddenki[0], 1, _hidden_unit[0]);
                for (i = 0; i < len-1; i++){
                    // Calculate each layer values
                    double [] tempV = _vlib.CalculateVector(hiddenki[i], weights_i[i]);
                    for (j = 0; j < _hidden_unit[i+1]; j ++){
                        hiddeni[i][j] = 1./(1 + Math.exp(-1 * tempV[j]));
                    }
                    hiddenki[i+1][0] = bias;
                    System.arraycopy(hiddeni[i], 0, hiddenki[i+1], 1, _hidden_unit[i+1]);
                }
                // update output
                double [] tempV = _vlib.CalculateVector(hiddenki[len-1], weights_i[len-1]);
                // calculate output unit
                for (j = 0; j <_output_unit; j++)
                   hiddeni[len-1][j] = 1./(1 + Math.exp(-1 * tempV[j]));

                System.arraycopy(hiddeni[len-1], 0, output, 0, _output_unit);

                //***************************** BP *************************//
                /*
                **  Layer k->j->i
                **  k -> j : rkj -> kj ; j -> i : rji -> ji
                **  hj = \sum{ xk * wkj the k layer rules throw j layer}
                **      = xk * wk ;  wk is weigthts multi by every inputs.
                ** ERROR_j = rj * (1 - rj) * \sum{ ERROR_i * wji i layer rules throw j layer}
                **      = ERROR_i * wji
                ** wji (new) = wji + Delta_wji = wji + miu * (ERROR_j)i * rj
                **      = wji + miu * (ERROR_j)i * rj
                *  (k+1)wji = (k)wji + Delta_wji ; obviously, blow formula (k, k+1) is difference.
                */

                // ---------------------- steop 1: decide the learning error ----------------- //
                double [] sigERROR_i = new double [_output_unit];
                // Output delta is the sigmoid slope output*(1-output) times (target - output).
                // Target 1 and output 0.6 give 0.6*0.4*0.4 = 0.096.
                for (j = 0; j < _output_unit; j++){
                    sigERROR_i[j] = output[j] * (1 - output[j]) * (_target[t][j] - output[j]);
                }
                
                // ---------------------- steop 2: update weights matrix [len - 1] ----------------- //
                // Decide sigERROR_i
                double [][] sigERROR_i_to_j = new double [len][];
                // Each delta array has a bias slot at index 0 that stays 0; readers use index k+1
                // for unit k.
                for (i = 0; i < len; i++){
                    sigERROR_i_to_j[i] = new double [_hidden_unit[i] + 1];
                }
                // Starts at 1 so the bias unit, which has no incoming weights, gets no delta.
                for (i = 1; i <= _hidden_unit[len-1]; i++){
                	double weiSigERROR_i = 0.;
                	for (j = 0; j< _output_unit; j++)
                		weiSigERROR_i += weights_i[len-1][i][j] * sigERROR_i[j];
                	 
                    sigERROR_i_to_j[len-1][i] = hiddenki[len-1][i] * (1 - hiddenki[len-1][i]) * weiSigERROR_i;
                }
                
        	    // loop hidden layer, loop
        	    for (j = len-2; j >= 0; j--){
        	        // Walks hidden layers from last to first, so layer j+1's deltas are ready
        	        // before layer j needs them.
        	        for (i = 1; i <= _hidden_unit[j]; i ++){
        	            double sumwsigEr = 0.0;
        	            for (int k = 0; k < _hidden_unit[j+1]; k ++){
        	                sumwsigEr += weights_i[j][i][k] * sigERROR_i_to_j[j+1][k+1];
        	            }
        	            sigERROR_i_to_j[j][i] = hiddenki[j][i] * (1 - hiddenki[j][i]) * sumwsigEr;
        	        }
        	    }
                
                //***** [len - 1] layer Update weight matrix: _weight[len-1][i][j] ************//
                // 1. update weights matrix
                double [][][] Delta_wi = new double[len][][];
                // Every delta above was computed with the pre-update weights. Doing any update
                // before the backward pass finishes would feed changed weights into it.
                for (i = 0; i < len-1; i ++){
                    Delta_wi[i] = new double [_hidden_unit[i] + 1] [_hidden_unit[i+1]];
                }

                Delta_wi[len-1] = new double [_hidden_unit[len-1] + 1][_output_unit];
                for (i = 0; i <= _hidden_unit[len-1]; i ++){
                    for (j = 0; j <_output_unit; j ++){
                       // Row 0 uses the bias value 1, so the bias weight moves by exactly miu *
                       // delta.
                       Delta_wi[len-1][i][j] = _miu * hiddenki[len-1][i] * sigERROR_i[j];
                       weights_i[len-1][i][j] = weights_i[len-1][i][j] + Delta_wi[len-1][i][j];
                    }
                }

                // ***** update layer j [len - 2 -> 0] i layer Update weight matrix:  [t][i][j] _weight_t ************
        	    for (j = len-2; j >= 0; j--){
        	        for (i = 0; i <= _hidden_unit[j]; i ++){
        	            for (int l = 0; l < _hidden_unit[j+1]; l ++){
        	                Delta_wi[j][i][l] =  _miu * hiddenki[j][i] * sigERROR_i_to_j[j+1][l+1];
        	                weights_i[j][i][l] = weights_i[j][i][l] + Delta_wi[j][i][l];
        	            }
        	        }
        	    }
             
        	    
        	   double [][] Delta_w0 = new double[inputSize + 1][_hidden_unit[0]];
               for (i = 0; i <= inputSize; i ++){
                   for (j = 0; j < _hidden_unit[0]; j ++){
                	   // input0 still holds this pattern with the bias at 0, so the first-layer
                	   // bias weight is updated too.
                	   Delta_w0[i][j] =  _miu * input0[i] * sigERROR_i_to_j[0][j+1];
                	   weights_0[i][j] = weights_0[i][j] + Delta_w0[i][j];
                   }
               }
               
               // total error square
               for ( j = 0; j < _output_unit; j++){
            	   // The squared error uses the output computed before this pattern's weight
            	   // update.
            	   double _error = (_target[t][j] - output[j]);
            	   sum_error += _error*_error;
            	   }
            }
            // MSE = SUM_{outputs}_{patterns} (target-output)^2 / patterns
           mse[itr] = sum_error/_input_sequence.length;
           
           // assign  _weights[len = t + 1]
           _weights[0] = weights_0;
           // Stores references, so _weights shares arrays with weights_0 and weights_i. If epoch
           // is 0, this never runs and _weights keeps its earlier contents.
           for (i = 1; i <= len; i ++){
                _weights[i] = weights_i[i-1];
           }
           
        }
        
        // scale up
        double avg_mse = _vlib.getAverage(mse);
        
        // Multiplies by 10 until average MSE times scaleUp exceeds 10. An average of 0.03 gives
        // scaleUp 1000 (product 30); an average already above 10 keeps 1. Only the plotted mse is
        // scaled and nothing is returned.
        double scaleUp = 1.;
        boolean isScaleUp = true;
	        while (isScaleUp){
	        	if (avg_mse * scaleUp > 10.0)
	        	isScaleUp = false;
	        	else
	        	scaleUp = scaleUp*10;
	   }
	        
	   mse = _vlib.Calculate(mse, scaleUp, "*");        
        
       if (viewMSE){ // view MSE values
    	   _vlib.setDraw(mse, true);
       }
    }

    /**
     * Returns the live array rather than a copy, so changes made by the caller affect Test.
     */
    public double [][][] getWeight(){
    	return _weights;
    }
}
