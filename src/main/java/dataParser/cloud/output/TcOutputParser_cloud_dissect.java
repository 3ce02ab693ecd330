package dataParser.cloud.output;

/**
 * Parser of the DISSECT-CF outputs, which word their figures as CloudSim Storage does
 */
public class TcOutputParser_cloud_dissect extends TcOutputParser_cloud {
}
