package dataParser.cloud.output;

/**
 * Parser of the CloudSim Plus outputs, which word their figures as CloudSim Storage does
 */
public class TcOutputParser_cloud_cloudsimplus extends TcOutputParser_cloud {
}
