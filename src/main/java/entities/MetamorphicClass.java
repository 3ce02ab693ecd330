package entities;

/**
 * The families of metamorphic relations, one for each simulator
 */
public enum MetamorphicClass {
	eCLOUD_CLOUDSIM,
	eCLOUD_CLOUDSIMPLUS,
	eCLOUD_CLOUDSIMTESTIO,
	eCLOUD_CLOUDSIM_REVERSE,
	eCLOUD_DISSECT,
	eCLOUD_GREENCLOUD,
	eCLOUD_SIMGRID,
	eCLOUD_SIMGRID_REVERSE
}
