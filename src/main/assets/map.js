// Plain web map of the app's WebView pages: points are drawn as a line in an SVG box that fits
// them; the app calls these functions through javascript: URLs.
var points = [];
var last = null;

function draw() {
  var all = last ? points.concat([last]) : points;
  var svg = document.getElementById('map');
  var info = document.getElementById('info');
  if (all.length == 0) { svg.innerHTML = ''; info.textContent = 'No position'; return; }
  var s = 90, w = 180, n = -90, e = -180;
  all.forEach(function (p) { s = Math.min(s, p[0]); n = Math.max(n, p[0]); w = Math.min(w, p[1]); e = Math.max(e, p[1]); });
  var span = Math.max(n - s, e - w) || 0.001;
  function xy(p) { return (10 + (p[1] - w) / span * 280) + ',' + (290 - (p[0] - s) / span * 280); }
  var html = '';
  if (points.length > 1) html += '<polyline fill="none" stroke="red" stroke-width="2" points="' + points.map(xy).join(' ') + '"/>';
  if (points.length > 0) html += '<circle r="5" fill="green" cx="' + xy(points[0]).split(',')[0] + '" cy="' + xy(points[0]).split(',')[1] + '"/>';
  var cur = all[all.length - 1];
  html += '<circle r="6" fill="blue" cx="' + xy(cur).split(',')[0] + '" cy="' + xy(cur).split(',')[1] + '"/>';
  svg.innerHTML = html;
  info.textContent = cur[0] + ', ' + cur[1] + ' (' + points.length + ' points)';
}

// The device's last known position.
function getLastLocation(lat, lng) { last = [parseFloat(lat), parseFloat(lng)]; draw(); }

// The polled positions so far: "lat,lng;lat,lng;...".
function drawListenerLocation(data) {
  points = [];
  (data || '').split(';').forEach(function (r) {
    var f = r.split(',');
    if (f.length >= 2 && !isNaN(parseFloat(f[0]))) points.push([parseFloat(f[0]), parseFloat(f[1])]);
  });
  last = null;
  draw();
}

// A track from the server: records "time,serial,lat,lng;...".
function startTrace(data) {
  points = [];
  (data || '').split(';').forEach(function (r) {
    var f = r.split(',');
    if (f.length >= 4 && !isNaN(parseFloat(f[2]))) points.push([parseFloat(f[2]), parseFloat(f[3])]);
  });
  last = null;
  draw();
}

function clearMap() { points = []; last = null; draw(); }
