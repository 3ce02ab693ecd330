package dataParser.cloud.output;

/**
 * Parser of the SimGrid outputs, which word their figures as CloudSim Storage does
 */
public class TcOutputParser_cloud_simgrid extends TcOutputParser_cloud {
}
